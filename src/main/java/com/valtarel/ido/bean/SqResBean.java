/*
 * Holds one service application record as public fields: member, service, trade, card, business
 * and detail values as strings, with ints for id, type, sex and state.
 */
package com.valtarel.ido.bean;

import java.io.Serializable;

public class SqResBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int id;
    public String memberId;
    public String serviceName;
    public String serviceImg;
    public String tradeId;
    public int type;
    public int sex;
    public String about;
    public String cardFace;
    public String cardCon;
    public String tradeName;
    public String realName;
    public String cardNo;
    public int state;
    public String businessNo;
    public String businessImg;
    public String serviceDetail;
}
