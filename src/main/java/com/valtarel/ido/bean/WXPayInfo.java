/*
 * Holds the fields of a WeChat payment request as public strings: appid, partnerid, prepayid,
 * noncestr, timestamp, package_alia and sign.
 */
package com.valtarel.ido.bean;

public class WXPayInfo {

    public String package_alia;
    public String noncestr;
    public String partnerid;//微信支付分配的商户号 //商家向财付通申请的商家id
    public String prepayid;//微信返回的支付交易会话ID//微信生成的预支付

    public String sign;//商家根据微信开放平台文档对数据做出的签名

    public String appid;  //请求JSON 微信开放平台审核通过的应用APPID
    public String timestamp;

}
