/*
 * A video row in a bounty's ranking or full list, with its like count and whether the user has
 * liked it.
 */
package com.valtarel.ido.bean.reward;

/**
 * 悬赏任务下的视频（排行、全部）
 */
public class RewardOrderList {
    private long id;
    private long mediaOrderId;
    private String money;
    private String nickname;
    private int praise;
    /**
     * An int flag rather than a boolean; praise holds the count.
     */
    private int hasPraised;
    private String portrait;
    private String videoPictureUrl;

    public long getId() {
        return id;
    }

    public long getMediaOrderId() {
        return mediaOrderId;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPraise() {
        return praise;
    }

    public int getHasPraised() {
        return hasPraised;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getVideoPictureUrl() {
        return videoPictureUrl;
    }
}
