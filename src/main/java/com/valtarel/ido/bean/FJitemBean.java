/*
 * Serializable bean of public fields that describe one member entry: profile, trade and service,
 * business and card details, fee and update time. A toString dumps the fields in one line.
 */
package com.valtarel.ido.bean;

import java.io.Serializable;

public class FJitemBean implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized copies readable as long as field changes stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    public String about;
    public int id;
    public int memberId;
    public int totalCommentedStar;
    public int tradeId;
    public int state;//审核状态
    public int type;//消息类型

    public int sex;
    public String portrait;
    public String realName;
    public String serviceDetail;
    public String serviceImg;
    public String tradeName;
    public String serviceName;

    public String businessNo;
    public String businessImg;

    public String cardNo;
    public String cardFace;
    public String cardCon;
    public String nickname;

    /**
     * fee is the only field left out of toString, so it never appears in that output.
     */
    public String fee;

    public String updateTime;

    /**
     * Builds a one-line dump with strings in single quotes, ints bare and null strings as 'null'.
     * For example, about="hi" and id=7 give output that begins FJitemBean{about='hi', id=7, ...
     */
    @Override
    public String toString() {
        return "FJitemBean{" +
                "about='" + about + '\'' +
                ", id=" + id +
                ", memberId=" + memberId +
                ", totalCommentedStar=" + totalCommentedStar +
                ", tradeId=" + tradeId +
                ", state=" + state +
                ", type=" + type +
                ", sex=" + sex +
                ", portrait='" + portrait + '\'' +
                ", realName='" + realName + '\'' +
                ", serviceDetail='" + serviceDetail + '\'' +
                ", serviceImg='" + serviceImg + '\'' +
                ", tradeName='" + tradeName + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", businessNo='" + businessNo + '\'' +
                ", businessImg='" + businessImg + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", cardFace='" + cardFace + '\'' +
                ", cardCon='" + cardCon + '\'' +
                ", nickname='" + nickname + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
