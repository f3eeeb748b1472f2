/*
 * Withdrawal record with amount, payout account field alipay, holder name and time; the integer
 * status uses the three codes noted below.
 */
package com.valtarel.ido.bean;

/**
 * 提现记录：status 0 处理中，1 已到账，2 已驳回
 */
public class WithdrawBillBean {
    private long id;
    private String money;
    private String alipay;
    private String nickname;
    private int status;
    private String time;

    public long getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
