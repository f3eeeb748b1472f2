/*
 * Home list row read from server data. Its private fields have no setters and are only read
 * through getters, while sex, address, distance, vipId and createTimeStr are public and used
 * directly.
 */
package com.valtarel.ido.bean;

/**
 * 首页列表项（mainPage）：type 1 悬赏任务，2 订单
 */
public class HomeItemBean2 {
    public int sex;
    public String address;
    /**
     * Kept as the string received; no unit conversion happens here.
     */
    public String distance;
    public long vipId; // 0为普通任务，否则为指定的用户id
    public String createTimeStr;
    private int type;
    private int status; // 0 已结束
    private int scope; // 1 周边可见
    private String portrait;
    private String imgs;
    private String nickname;
    private String words;
    private String money;
    private long mediaOrderId;
    private long orderId;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getScope() {
        return scope;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getImgs() {
        return imgs;
    }

    public String getNickname() {
        return nickname;
    }

    public String getWords() {
        return words;
    }

    public String getMoney() {
        return money;
    }

    public long getMediaOrderId() {
        return mediaOrderId;
    }

    public long getOrderId() {
        return orderId;
    }
}
