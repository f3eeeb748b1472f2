/*
 * Order row extending BaseVo that holds numeric ids and an int state, plus strings for merchant
 * nickname, product serviceName, portrait, num and totalprice.
 */
package com.valtarel.ido.bean;

public class productOrderBean extends BaseVo{

    public int id;
    public int memberId;
    public int state;
    public String overTime;
    public String nickname;//商家
    public String serviceName;//商品
    public String portrait;
    public String num;

    public String totalprice;


    /**
     * Each parameter is assigned to the field of the same name, with no validation, so nulls pass
     * through unchanged.
     */
    public productOrderBean(int id, int memberId, int state, String overTime, String nickname, String serviceName, String portrait, String num, String totalprice) {
        this.id = id;
        this.memberId = memberId;
        this.state = state;
        this.overTime = overTime;
        this.nickname = nickname;
        this.serviceName = serviceName;
        this.portrait = portrait;
        this.num = num;
        this.totalprice = totalprice;
    }
}
