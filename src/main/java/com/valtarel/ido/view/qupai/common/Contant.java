/*
 * Holds fixed values for video uploads: the preferences key for the stored access token, a share
 * type, and default tag and description text.
 */
package com.valtarel.ido.view.qupai.common;

/**
 * 趣拍上传用到的常量
 */
public class Contant {
    /** 保存趣拍access token的SharedPreferences键 */
    public static final String accessToken = "qupai_access_token";
    /** 上传视频是否公开：0公开 */
    public static final int shareType = 0;
    public static final String tags = "我干悬赏";
    public static final String description = "我干悬赏视频";
}
