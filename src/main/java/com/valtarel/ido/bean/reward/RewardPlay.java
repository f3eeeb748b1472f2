/*
 * Data for playing one video: stream and cover addresses, author, text, like count and the user's
 * like flag.
 */
package com.valtarel.ido.bean.reward;

/**
 * 播放的视频
 */
public class RewardPlay {
    /**
     * Declared int here, unlike the long ids of the other reward beans.
     */
    private int id;
    private long mediaOrderId;
    private String portrait;
    private String nickname;
    private long createTime;
    private int praise;
    private String words;
    private int hasPaied; // 1 我已点赞
    private String videoUrl;
    private String videoPictureUrl;

    public int getId() {
        return id;
    }

    public long getMediaOrderId() {
        return mediaOrderId;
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

    public int getPraise() {
        return praise;
    }

    public String getWords() {
        return words;
    }

    public int getHasPaied() {
        return hasPaied;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPictureUrl() {
        return videoPictureUrl;
    }
}
