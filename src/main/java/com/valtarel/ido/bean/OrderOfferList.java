/*
 * Price offer on an order; the offered money and the order's own money are both ints.
 */
package com.valtarel.ido.bean;

/**
 * 订单报价（议价）
 */
public class OrderOfferList {
    private long id;
    private int money;
    private int orderMoney;
    /**
     * In seconds, so multiply by 1000 for millisecond APIs: 1500000000 becomes 1500000000000.
     */
    private long createTime; // 秒
    private String portrait;
    private String nickname;
    private String idName;

    public long getId() {
        return id;
    }

    public int getMoney() {
        return money;
    }

    public int getOrderMoney() {
        return orderMoney;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIdName() {
        return idName;
    }
}
