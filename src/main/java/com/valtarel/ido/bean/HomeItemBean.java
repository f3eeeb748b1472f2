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
