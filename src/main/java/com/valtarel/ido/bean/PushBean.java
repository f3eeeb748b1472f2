/*
 * Extra payload of a push message. Most fields are public and read directly.
 */
package com.valtarel.ido.bean;

import java.io.Serializable;

/**
 * 极光推送附加字段（EXTRA_EXTRA），title和desc由接收器填入
 */
public class PushBean implements Serializable {

    private static final long serialVersionUID = -3183516602958127463L;
    private String type;
    private String orderid;
    private String avatarUrl;
    public String title;
    public String desc;
    public String url;
    public String share_url;
    public String img_url;
    public String redId;
    public String content;
    public String name;
    public String money;

    public String getType() {
        // Returns "" instead of null, so callers can compare the type with equals without checking
        // for null.
        return type == null ? "" : type;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
