/*
 * Keeps shopping carts of productBean entries keyed by product id, in insertion order because the
 * map is a LinkedHashMap. getShopCartById hands out one cart per integer id and caches it in a
 * static map, so callers that use the same id share one cart. addCart and subCart change an
 * entry's amount by one, and subCart removes an entry instead of letting it drop below 1. Each
 * product's select flag decides which entries getOrderProduct, removeOrderProduct and getTotalPri
 * act on.
 */
package com.valtarel.ido.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShopCartList extends BaseVo {
    /**
     * Holds whichever cart getShopCartById looked up most recently.
     */
    private static ShopCartList ShopCart;
    /**
     * Carts by id. The map is static, so carts live as long as the class stays loaded.
     */
    private static Map<Integer, ShopCartList> mFragments = new HashMap<Integer, ShopCartList>();
    private HashMap cartList = new LinkedHashMap();//商品列表

    public void clearAll() {
        cartList.clear();
    }

    /**
     * When the id is new, the passed product's own amount goes up by one and that object is
     * stored, so a product at amount 0 enters as 1. When the id is already present, the passed
     * product is ignored and the stored entry goes up by one instead, for example from 2 to 3.
     */
    public void addCart(String productId, productBean product) {
        productBean tempProduct = (productBean) cartList.get(productId);
        if (tempProduct == null) {
            product.setAmount(product.getAmount() + 1);
            cartList.put(productId, product);
        } else {
            tempProduct.setAmount(tempProduct.getAmount() + 1);//已在shopcart中存在同一个商品仅增加该商品数量
            // Re-putting an existing key keeps its position in the LinkedHashMap, so list order
            // does not change.
            cartList.put(productId, tempProduct);
        }
    }

    public productBean getProduct(String productId) {
        Object product = cartList.get(productId);
        return (productBean) product;
    }

    /**
     * An entry at amount 1 is removed rather than set to 0. One at amount 3 drops to 2. An unknown
     * id does nothing.
     */
    public void subCart(String productId) {
        productBean tempProduct = (productBean) cartList.get(productId);
        if (tempProduct != null) {
            if (tempProduct.getAmount() < 2) {
                removeProduct(productId);
            } else {
                tempProduct.setAmount(tempProduct.getAmount() - 1);
                cartList.put(productId, tempProduct);
            }
        }
    }

    /**
     * Expects productId to be in the cart already. Sets the amount directly, and the value is not
     * checked against any range.
     */
    public void changeProduct(String productId, int num) {
        productBean pro = (productBean) cartList.get(productId);
        pro.setAmount(num);
        cartList.put(productId, pro);
    }

    public void removeProduct(String productId) {
        cartList.remove(productId);
    }

    /**
     * Returns every entry in insertion order, with each product's goodsId stamped with its map
     * key.
     */
    public List getProduct() {
        List list = new ArrayList();
        Set set = cartList.keySet();
        // Keys are copied into an array first, so the loops below do not iterate the live key set.
        Object[] ret = set.toArray();

        for (int i = 0; i < ret.length; i++) {
            String productId = (String) ret[i];
            productBean product = (productBean) cartList.get(productId);
            product.setGoodsId(productId);
            if (product != null) {
                list.add(product);
            } else {
                System.out.println("getProduct购物车获得Product失败");
            }
        }
        return list;
    }

    /**
     * Removes every selected entry. Iterating over the copied key array lets removeProduct change
     * the map without a ConcurrentModificationException.
     */
    public void removeOrderProduct() {
        List list = new ArrayList();
        Set set = cartList.keySet();
        Object[] ret = set.toArray();

        for (int i = 0; i < ret.length; i++) {
            String productId = (String) ret[i];
            productBean product = (productBean) cartList.get(productId);
            if (product != null && product.isSelect_shop()) {
                removeProduct(productId);
            }
        }
        return;
    }

    public List getOrderProduct() {
        List list = new ArrayList();
        Set set = cartList.keySet();
        Object[] ret = set.toArray();

        for (int i = 0; i < ret.length; i++) {
            String productId = (String) ret[i];
            productBean product = (productBean) cartList.get(productId);
            if (product != null && product.isSelect_shop()) {
                product.setGoodsId(productId);
                list.add(product);
            }
        }
        return list;
    }

    /**
     * Sums the amounts of all entries whether selected or not. For example, amounts 2 and 3 give
     * 5, and an empty cart gives 0.
     */
    public int getProductNum() {
        int totalNum = 0;
        Set set = cartList.keySet();
        Object[] ret = set.toArray();

        for (int i = 0; i < ret.length; i++) {
            String productId = (String) ret[i];
            productBean product = (productBean) cartList.get(productId);
            if (product != null) {
                totalNum += product.getAmount();
            } else {
                System.out.println("getProductNum购物车获得Product失败");
            }
        }
        return totalNum;
    }

    /**
     * Only selected products count. For example price "12" with amount 3 adds 36, and the result
     * is returned as "36.0". A price with a fractional part such as "9.5" is counted as is.
     */
    public String getTotalPri() {
        double total = 0;
        String totalPri = "";
        Set set = cartList.keySet();
        Object[] ret = set.toArray();

        for (int i = 0; i < ret.length; i++) {
            String productId = (String) ret[i];
            productBean product = (productBean) cartList.get(productId);
            if (product != null && product.isSelect_shop()) {
                // Double.parseDouble throws NumberFormatException for a non-numeric price, which
                // ends the whole call.
                total += Double.parseDouble(product.price) * product.getAmount();
            } else {
                System.out.println("getTotalPri购物车获得Product失败");
            }
        }
        // Concatenation uses Double.toString, so an empty or unselected cart gives "0.0" and
        // binary rounding can show, as in 0.1 times 3 giving "0.30000000000000004".
        totalPri = total + "";
        return totalPri;
    }

    /**
     * Sets the select flag of every entry to bl, for example to select or clear all before
     * getOrderProduct or getTotalPri.
     */
    public void setSelectData(boolean bl) {
        Set set = cartList.keySet();
        Object[] ret = set.toArray();

        for (int i = 0; i < ret.length; i++) {
            String productId = (String) ret[i];
            productBean product = (productBean) cartList.get(productId);
            if (product != null) {
                product.setSelect_shop(bl);
                cartList.put(productId, product);
            } else {
                System.out.println("购物车获得Product失败");
            }
        }
    }

    /**
     * Creates the cart on the first request for an id and returns the cached one afterwards.
     */
    public static ShopCartList getShopCartById(int id) {
        ShopCart = mFragments.get(id);
        if (ShopCart == null) {
            ShopCart = new ShopCartList();

            if (ShopCart != null) {
                mFragments.put(id, ShopCart);
            }
        }
        return ShopCart;
    }
}
