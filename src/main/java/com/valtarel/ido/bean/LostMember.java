/*
 * Publisher of a missed order. Only the avatar getter works out a value.
 */
package com.valtarel.ido.bean;

/**
 * 错过订单的发单人
 */
public class LostMember {
    private String nickName;
    private String img;
    private String sex;
    private String level;

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        // Puts the fixed image host in front of the stored path; a null img gives that host
        // followed by "null".
        return "http://photo.example-app.example/image" + img;
    }

    public String getSex() {
        return sex;
    }

    public String getLevel() {
        return level;
    }
}
