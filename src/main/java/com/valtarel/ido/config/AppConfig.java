/*
 * Compile-time constants for the QQ login app id and key and for the WeChat app id and secret.
 */
package com.valtarel.ido.config;

public class AppConfig {
    // QQ 登录需要申请 APP KEY
    public static final String QQ_APPID = "YOUR_QQ_APPID";
    public static final String QQ_APPKEY = "YOUR_QQ_APPKEY";

    // 微信appid
    public static final String WXPAY_APPID = "YOUR_WXPAY_APPID";
    //微信appsecret
    public static final String WXPAY_APPSECRET = "YOUR_WXPAY_APPSECRET";
}
