/*
 * A bounty the user published, together with its videos. MediaOrderViewBean holds the bounty, and
 * each DynamicViewListBean holds a video cover tied back to it by mediaOrderId.
 */
package com.valtarel.ido.bean.reward;

import java.util.List;

/**
 * 我发布的悬赏及其视频
 */
public class RewardPulish {
    private MediaOrderViewBean mediaOrderView;
    /**
     * Kept as its own field; nothing here ties it to the size of dynamicViewList.
     */
    private int dynamicCount;
    private List<DynamicViewListBean> dynamicViewList;

    public MediaOrderViewBean getMediaOrderView() {
        return mediaOrderView;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public List<DynamicViewListBean> getDynamicViewList() {
        return dynamicViewList;
    }

    public static class MediaOrderViewBean {
        private long id;
        private String words;
        private String money;
        private long createTime;
        private long deadline;

        public long getId() {
            return id;
        }

        public String getWords() {
            return words;
        }

        public String getMoney() {
            return money;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getDeadline() {
            return deadline;
        }
    }

    public static class DynamicViewListBean {
        private long id;
        /**
         * Matches the id held in MediaOrderViewBean.
         */
        private long mediaOrderId;
        private String videoPictureUrl;

        public long getId() {
            return id;
        }

        public long getMediaOrderId() {
            return mediaOrderId;
        }

        public String getVideoPictureUrl() {
            return videoPictureUrl;
        }
    }
}
