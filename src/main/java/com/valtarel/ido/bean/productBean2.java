/*
 * Groups a goods id with its count and price, all strings, which the single constructor sets
 * together.
 */
package com.valtarel.ido.bean;

public class productBean2 {

    public String goodsId;
    public String count;
    public String price;

    public productBean2(String goodsId, String count, String price) {
        this.goodsId = goodsId;
        this.count = count;
        this.price = price;
    }
}
