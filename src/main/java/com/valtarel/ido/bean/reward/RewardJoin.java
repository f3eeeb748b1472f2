/*
 * One video the user uploaded to a bounty, with author, rank and prize. id names this entry, and
 * mediaOrderId links it to its media order.
 */
package com.valtarel.ido.bean.reward;

/**
 * 我参与的悬赏（我上传的视频）
 */
public class RewardJoin {
    private long id;
    private long mediaOrderId;
    private String words;
    private String portrait;
    private String nickname;
    private long createTime;
    private int rank;
    private String money;
    private String videoPictureUrl;

    public long getId() {
        return id;
    }

    public long getMediaOrderId() {
        return mediaOrderId;
    }

    public String getWords() {
        return words;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getNickname() {
        return nickname;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getRank() {
        return rank;
    }

    public String getMoney() {
        return money;
    }

    public String getVideoPictureUrl() {
        return videoPictureUrl;
    }
}
