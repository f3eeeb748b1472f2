/*
 * Topic lists: hot topics as objects with a content field, and the user's own topics as plain
 * strings.
 */
package com.valtarel.ido.bean.reward;

import java.util.List;

/**
 * 话题：热门话题和我的话题
 */
public class RewardTopic {
    private List<HotLabelsBean> hotLabels;
    private List<String> privateLabels;

    public List<HotLabelsBean> getHotLabels() {
        return hotLabels;
    }

    public List<String> getPrivateLabels() {
        return privateLabels;
    }

    public static class HotLabelsBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
