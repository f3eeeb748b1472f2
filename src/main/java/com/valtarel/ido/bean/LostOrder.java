/*
 * Missed-order record that carries its publisher and the publisher's stats as nested objects.
 */
package com.valtarel.ido.bean;

/**
 * 错过的订单
 */
public class LostOrder {
    private long id;
    private String orderNumber;
    private String publishContent;
    private long publishTime; // 毫秒
    private String money;
    private String address;
    /**
     * Boxed, so it can be null when absent; unboxing a null value to long would throw.
     */
    private Long vipId;
    private LostMember member;
    /**
     * Can be null, and its totalPublish is an Integer that can also be null.
     */
    private MemberStat memberStat;

    public long getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPublishContent() {
        return publishContent;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getMoney() {
        return money;
    }

    public String getAddress() {
        return address;
    }

    public Long getVipId() {
        return vipId;
    }

    public LostMember getMember() {
        return member;
    }

    public MemberStat getMemberStat() {
        return memberStat;
    }
}
