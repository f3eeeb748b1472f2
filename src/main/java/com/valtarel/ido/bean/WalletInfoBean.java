/*
 * Plain holder of four wallet amount strings, with no behavior or validation.
 */
package com.valtarel.ido.bean;

public class WalletInfoBean {

    public String shourumoney;
    public String txmoney;
    public String xiaofeimoney;
    public String yue;


}
