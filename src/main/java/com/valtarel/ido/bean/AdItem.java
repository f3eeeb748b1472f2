/*
 * Ad entry with an image address and a link, read only through getters.
 */
package com.valtarel.ido.bean;

/**
 * 广告
 */
public class AdItem {
    private String img;
    private String link;

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
