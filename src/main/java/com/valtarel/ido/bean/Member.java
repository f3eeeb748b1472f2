/*
 * User profile shared by publishers, takers and nearby users on the map. Coordinates are stored as
 * strings and turned into doubles when read.
 */
package com.valtarel.ido.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 用户信息（发单人、接单人、地图上的附近用户）
 */
public class Member implements Serializable {

    /**
     * Fixed, so Java serialization does not work out an id from the class shape, which would
     * change whenever the fields change.
     */
    private static final long serialVersionUID = 5215390582463807391L;
    private long id;
    private String nikename;
    private String img; // 头像
    private String sex; // 1男 2女
    private String level; // 2为VIP
    private String tel;
    private String lat;
    private String lng;
    private int fadannumber;
    private int jiedannumber;
    private float star;
    private int totalComplaintTimes;

    public long getId() {
        return id;
    }

    public String getNikename() {
        return nikename;
    }

    public String getAvatarUrl() {
        // Puts the fixed photo host in front of the stored image path.
        return "http://photo.example-app.example/image" + img;
    }

    public String getSex() {
        return sex;
    }

    public String getLevel() {
        return level;
    }

    public String getTel() {
        return tel;
    }

    /**
     * 服务器没有位置时发 "(null)"，此时为0
     */
    public double getLat() {
        return parse(lat);
    }

    public double getLng() {
        return parse(lng);
    }

    /**
     * Null or empty returns 0 without parsing, and non-numeric text is caught and also returns 0,
     * so 0 can't be told apart from a real zero coordinate; "31.23" returns 31.23.
     */
    private static double parse(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getFadannumber() {
        return fadannumber;
    }

    public int getJiedannumber() {
        return jiedannumber;
    }

    public float getStar() {
        return star;
    }

    public int getTotalComplaintTimes() {
        return totalComplaintTimes;
    }
}
