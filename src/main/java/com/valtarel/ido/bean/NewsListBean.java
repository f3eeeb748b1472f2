/*
 * Message-center data: a total count plus a list of News entries, each made of public string
 * fields.
 */
package com.valtarel.ido.bean;

import java.util.List;

/**
 * 消息中心列表
 */
public class NewsListBean {
    public int totalCount;
    public List<News> list;

    public static class News {
        public String title;
        public String url;
        public String share_url;
        public String img_brief_url;
        public String description;
        public String create_time;
    }
}
