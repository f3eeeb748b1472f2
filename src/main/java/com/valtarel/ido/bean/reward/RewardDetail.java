/*
 * Bounty task details, also reused as a row in the favourites list. Images and labels each pack
 * several values into one comma-separated string that callers must split.
 */
package com.valtarel.ido.bean.reward;

/**
 * 悬赏任务详情，也是收藏列表项
 */
public class RewardDetail {
    private long id;
    private String imgs; // 逗号分隔
    private String money;
    private String nickname;
    private String portrait;
    private long createTime;
    private String words;
    private long deadline;
    private int hasFocused; // 1 已收藏
    private String labels; // 逗号分隔
    /**
     * The flags are ints tested against 1, not booleans.
     */
    private int hasPublished; // 1 已参与

    public long getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getWords() {
        return words;
    }

    public long getDeadline() {
        return deadline;
    }

    public int getHasFocused() {
        return hasFocused;
    }

    public String getLabels() {
        return labels;
    }

    public int getHasPublished() {
        return hasPublished;
    }
}
