/*
 * Mutable product record made of string catalog fields, a quantity that starts at zero and a
 * selection flag that starts true. Numeric values such as price, discount and inventory stay
 * unparsed strings. toString prints every field in declaration order.
 */
package com.valtarel.ido.bean;

public class productBean {
    public String cateId;
    public String category;
    public String description;
    public String discount;
    public String goodsId;

    public String img;
    public String inventory;
    public String name;
    public String price;

    /**
     * Quantity for this product. It can be set through the public field or through setAmount, and
     * neither path checks bounds or sign.
     */
    public int amount = 0;


    // 选中状态
    private boolean isSelect_shop = true;

    /**
     * Returns the selection flag, which is true for every new instance until setSelect_shop(false)
     * is called.
     */
    public boolean isSelect_shop() {
        return isSelect_shop;
    }
    public void setSelect_shop(boolean isSelect_shop) {
        this.isSelect_shop = isSelect_shop;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }



    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * String fields are wrapped in single quotes while amount and the flag print bare, so a null
     * string shows as 'null'.
     */
    @Override
    public String toString() {
        return "productBean{" +
                "cateId='" + cateId + '\'' +
                ", category='" + category + '\'' +
                ", description='" + description + '\'' +
                ", discount='" + discount + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", img='" + img + '\'' +
                ", inventory='" + inventory + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", amount=" + amount +
                ", isSelect_shop=" + isSelect_shop +
                '}';
    }
}
