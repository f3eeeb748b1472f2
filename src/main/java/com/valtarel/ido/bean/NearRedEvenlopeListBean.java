/*
 * Red-packet data with every value kept as a string. The same type serves as a single packet and
 * as a container whose list holds nested packets of the same shape.
 */
package com.valtarel.ido.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 红包：附近红包、抢红包结果，也用作红包列表（list）
 */
public class NearRedEvenlopeListBean implements Serializable {

    /**
     * Fixed serialization id. When list is set, Java serialization also needs the List
     * implementation to be serializable.
     */
    private static final long serialVersionUID = 2305793318421166170L;
    private String redId;
    private String name;
    private String avatarUrl;
    private String content;
    /**
     * Amounts and counts are strings, so callers must parse them before doing any arithmetic.
     */
    private String money;
    private String currMoney;
    private String status;
    private String totalMoney;
    private String count;
    private String grabCount;
    private String moneyGrab;
    private String timeStr;
    /**
     * Nested items use this same class, so an outer object used as a list keeps its entries here.
     */
    private List<NearRedEvenlopeListBean> list;

    public String getRedId() {
        return redId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public String getMoney() {
        return money;
    }

    public String getCurrMoney() {
        return currMoney;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getCount() {
        return count;
    }

    public String getGrabCount() {
        return grabCount;
    }

    public String getMoneyGrab() {
        return moneyGrab;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public List<NearRedEvenlopeListBean> getList() {
        return list;
    }
}
