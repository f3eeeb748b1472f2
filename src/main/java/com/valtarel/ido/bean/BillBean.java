/*
 * Read-only income or expense record. Money and time are kept as the strings received, and type
 * tells income from expense.
 */
package com.valtarel.ido.bean;

/**
 * 收支明细：type 1 收入，2 支出
 */
public class BillBean {
    private long id;
    private String money;
    private int type;
    private String content;
    private String time;

    public long getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
