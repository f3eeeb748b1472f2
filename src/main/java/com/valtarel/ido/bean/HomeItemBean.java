/*
 * Home list row built from an Order, flattening the order and its publisher into fields ready for
 * display.
 */
package com.valtarel.ido.bean;

/**
 * 首页列表项（旧版 ReceiveOrderAdapter）
 */
public class HomeItemBean {
    private long id;
    private String imgs;
    private int sex;
    private int status;
    private String portrait;
    private String nickname;
    private String words;
    private String money;

    /** 附近的订单（getorderlist）作为列表项 */
    public HomeItemBean(Order order) {
        Member from = order.getFadanren();
        // Throws NumberFormatException if the order id is not a decimal number.
        id = Long.parseLong(order.getId());
        // Keeps only the first comma-separated image: "a.jpg,b.jpg" gives "a.jpg", and a null list
        // gives "".
        imgs = order.getImageUrls() == null ? "" : order.getImageUrls().split(",")[0];
        // Only "2" maps to 2; any other value, null included, becomes 1.
        sex = "2".equals(order.getSex()) ? 2 : 1;
        status = order.getStatus();
        // With no publisher, portrait and nickname fall back to empty strings.
        portrait = from == null ? "" : from.getAvatarUrl();
        nickname = from == null ? "" : from.getNikename();
        words = order.getContent();
        money = order.getMoney();
    }

    public long getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public String getPortrait() {
        return portrait;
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
}
