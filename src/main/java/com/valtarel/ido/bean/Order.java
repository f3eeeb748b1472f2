/*
 * Holds the fields of one service order and works out one display status from several raw flags.
 * getOrderRealStatus reads status, version, tomemberid, the payment flags and the cancel flags.
 * For a paid and confirmed order it also calls getOrderType, which compares the publisher id with
 * the signed-in account from UserManager to choose which comment flag marks the order complete.
 * The other members are plain getters and setters, except getId, getOrderid, getFrommemberid and
 * getSex, which normalise what they return.
 */
package com.valtarel.ido.bean;

import android.text.TextUtils;

import com.valtarel.ido.config.UserManager;

import java.io.Serializable;

/**
 * Serializable, so every instance field, including the Member references, is written when an
 * instance is serialized. A non-null field whose class is not Serializable makes that write throw
 * NotSerializableException.
 */
public class Order implements Serializable {

    /**
     * Values 100 to 103 say how an order was cancelled, or 100 when it was not. getOrderRealStatus
     * returns them for status 2 and as its fallback. They sit apart from the 1 to 6 progress
     * codes, so a caller can tell the two groups apart by range.
     */
    public static final int ORDER_NO_CANCEL=100;//未取消订单
    public static final int ORDER_PAY_OVERTIME=101;//支付超时取消
    public static final int ORDER_DISPUTE_CANCEL=102;//争议取消
    public static final int ORDER_CUSTOMER_CANCEL=103;//顾客取消订单

    /**
     * Progress codes 1 to 6 that getOrderRealStatus returns for orders still in progress. The
     * value 1 is returned there as a literal rather than through this name.
     */
    public static final int ORDER_SENDED=1;//已发送
    public static final int ORDER_RECEVIED=2;//接单
    public static final int ORDER_PAYED=3;//已支付,等待确认消费
    public static final int ORDER_COMFPAY=4;//商家确认付款，待评价
    public static final int ORDER_COMPLETE=5;//已完成
    public static final int ORDER_OFFER=6;//已报价

    /**
     * Screen selectors 1 and 2. They share numbers with ORDER_SENDED and ORDER_RECEVIED, so they
     * only mean something where a detail screen kind is expected, never as an order status.
     */
    public static final int DETAIL_SEND = 1;//订单详情界面
    public static final int DETAIL_RECEIVE = 2;//订单详情界面

    /**
     * A fixed id keeps serialized instances readable after compatible changes to the class,
     * because the runtime does not recompute the id from the class shape.
     */
    private static final long serialVersionUID = -7060210544600464481L;
    private int afterpaycancel;
    private long id;
    private long vipID;
    private long tomemberid;
    private String time;
    private String gettime;
    private Member jiedanren;
    private String ordernumber;
    /**
     * A boxed Long, unlike tomemberid, so an absent value can stay null instead of 0.
     */
    private Long frommemberid;
    private String content;
    private String money;
    private String originalMoney;
    private String timelength;
    private String serviceaddress;
    private String sex;
    private String range;
    private String img;
    private String publishtime;//发布时间
    private String personnumber;
    private String djs;
    private String qiangdantime;
    /**
     * getOrderRealStatus branches only on the values 1, 2 and 3. Any other value gives
     * ORDER_NO_CANCEL.
     */
    private int status;
    private double lat;
    private double lng;
    private Long payTime;
    /**
     * haspay and hasconfpay are compared only against 0 and 1. Any other value matches no branch
     * and ends in ORDER_NO_CANCEL.
     */
    private int haspay;
    private int hasconfpay;
    private Member member;
    private String countdown;
    private Member fadanren;
    private String submittime;
    private int ask_money_times;
    /**
     * Starts true for each instance built by a constructor. A deserialized instance gets back its
     * saved value instead.
     */
    private boolean IsOpen = true;
    private int fromMemberAskCancel;
    private String fromMemberAskCancelTime;
    private int toMemberAllowCancel;
    private String tomemberAskCancelTime;
    /**
     * In a status-2 order, 1 gives ORDER_PAY_OVERTIME and any other value gives
     * ORDER_CUSTOMER_CANCEL. This only applies once tomemberid is nonzero and haspay is not 1.
     */
    private int tomembercancel;
    /**
     * Any value above 0 makes a status-1 order read as ORDER_CUSTOMER_CANCEL, before tomemberid is
     * looked at.
     */
    private int publisherAskCancel;
    private int tomemberAskCancel;
    private int fromMemberAllowCancel;
    /**
     * The publisher's view of an order decides completion by hascommenttoperson. Any other user's
     * view decides it by hascommentfromperson, with getOrderType choosing between the two.
     */
    private int hascommenttoperson;
    private String commentcontenttoperson;
    private String commentstartoperson;
    private int hascommentfromperson;
    private String commentcontentfromperson;
    private String commentstarfromperson;
    private double latEmployee;//接单人当前纬度
    private double lngEmployee;//接单人当前经度
    private String imageUrls;
    /**
     * A value of 3 makes a status-3 order read as ORDER_OFFER before any payment flag is checked.
     */
    private int version;
    private String robtime;

    /**
     * Maps the raw fields to one of the ORDER_ codes, checked in this order: status, then the
     * cancel request or version, then payment, confirmation and comment. It returns as soon as a
     * branch matches. Any combination no branch covers ends in ORDER_NO_CANCEL.
     */
    public int getOrderRealStatus(){
        // getOrderType is computed up front on every call, even on branches that never use it. So
        // UserManager must already hold an account whatever the status is.
        int orderType = getOrderType();
        if(status==1){
            if (publisherAskCancel > 0) {
                return ORDER_CUSTOMER_CANCEL;
            } else if(tomemberid == 0){
                // The literal 1 equals ORDER_SENDED. A status-1 order with a nonzero tomemberid
                // and no cancel request matches neither branch and falls through to
                // ORDER_NO_CANCEL.
                return 1;//待接单
            }
        }else if(status==3){
            if(version==3){
                return ORDER_OFFER;
            }else{
                // Accepted but unpaid.
                if (haspay == 0) {
                    return ORDER_RECEVIED;
                } else if (haspay == 1) {
                    if (hasconfpay == 1) {
                        // Example: status 3, version 0, haspay 1, hasconfpay 1, the current user
                        // is the publisher (type 1) and hascommenttoperson is 0, which gives
                        // ORDER_COMFPAY. Once hascommenttoperson becomes 1, the same order gives
                        // ORDER_COMPLETE.
                        if(orderType==1){
                            if(hascommenttoperson == 1)
                                return ORDER_COMPLETE;
                            else
                                return ORDER_COMFPAY;
                        }else{
                            if(hascommentfromperson == 1)
                                return ORDER_COMPLETE;
                            else
                                return ORDER_COMFPAY;
                        }
                    } else if (hasconfpay == 0) {
                        // Paid but not yet confirmed. A hasconfpay other than 0 or 1 falls through
                        // to ORDER_NO_CANCEL.
                        return ORDER_PAYED;
                    }
                }
            }
        }else if(status==2){
            // Status 2 is a closed order. An order that nobody accepted reads as ORDER_NO_CANCEL
            // rather than as a cancel kind.
            if(tomemberid==0) {
                return ORDER_NO_CANCEL;
            }else if(haspay==1){
                return ORDER_DISPUTE_CANCEL;
            }if(tomembercancel==1){
                // Reached only when tomemberid is nonzero and haspay is not 1, because both
                // earlier branches return.
                return ORDER_PAY_OVERTIME;
            }else{
                return ORDER_CUSTOMER_CANCEL;
            }
        }
        // The fallback for statuses other than 1, 2 and 3, and for flag combinations that no
        // branch above matches.
        return ORDER_NO_CANCEL;
    }
    /**
     * 1：当前用户发布的订单
     * 2：其他人发布的订单
     */
    public int getOrderType(){
        // Reads the account on each call, so the result follows whoever is signed in when it runs,
        // not whoever was signed in when the order was filled.
        IdoAccount idoAccount = UserManager.getInstance().getMyAccount();
        // Turns the publisher id into decimal text and compares it with the account id through
        // String.equals, so the match is textual. An unset frommemberid becomes "0". Example:
        // frommemberid 42 with account id "42" gives 1, and any other id gives 2.
        return  (getFrommemberid() + "").equals(idoAccount.id) ? 1 : 2;
    }
    public String getOriginalMoney() {
        return originalMoney;
    }

    public void setOriginalMoney(String originalMoney) {
        this.originalMoney = originalMoney;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public double getLatEmployee() {
        return latEmployee;
    }

    public void setLatEmployee(double latEmployee) {
        this.latEmployee = latEmployee;
    }

    public double getLngEmployee() {
        return lngEmployee;
    }

    public void setLngEmployee(double lngEmployee) {
        this.lngEmployee = lngEmployee;
    }

    public String getFromMemberAskCancelTime() {
        return fromMemberAskCancelTime;
    }

    public void setFromMemberAskCancelTime(String fromMemberAskCancelTime) {
        this.fromMemberAskCancelTime = fromMemberAskCancelTime;
    }

    public String getTomemberAskCancelTime() {
        return tomemberAskCancelTime;
    }

    public void setTomemberAskCancelTime(String tomemberAskCancelTime) {
        this.tomemberAskCancelTime = tomemberAskCancelTime;
    }

    public int getAfterpaycancel() {
        return afterpaycancel;
    }

    public void setAfterpaycancel(int afterpaycancel) {
        this.afterpaycancel = afterpaycancel;
    }

    public Member getJiedanren() {
        return jiedanren;
    }

    public void setJiedanren(Member jiedanren) {
        this.jiedanren = jiedanren;
    }

    public boolean isIsOpen() {
        return IsOpen;
    }

    public void setIsOpen(boolean IsOpen) {
        this.IsOpen = IsOpen;
    }

    public Member getFadanren() {
        return fadanren;
    }

    public void setFadanren(Member fadanren) {
        this.fadanren = fadanren;
    }

    /**
     * Returns the numeric id as text, or "0" when it was never set. getOrderid returns the same
     * string.
     */
    public String getId() {
        return "" + id;
    }

    public String getOrderid() {
        return "" + id;
    }
    public void setId(long id) {
        this.id = id;
    }

    public long getVipID() {
        return vipID;
    }

    public void setVipID(long vipID) {
        this.vipID = vipID;
    }

    public long getTomemberid() {
        return tomemberid;
    }

    public void setTomemberid(long tomemberid) {
        this.tomemberid = tomemberid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGettime() {
        return gettime;
    }

    public void setGettime(String gettime) {
        this.gettime = gettime;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    /**
     * Returns 0 when frommemberid was never set, matching how an unset tomemberid reads.
     */
    public long getFrommemberid() {
        return frommemberid == null ? 0 : frommemberid;
    }

    public void setFrommemberid(Long frommemberid) {
        this.frommemberid = frommemberid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTimelength() {
        return timelength;
    }

    public void setTimelength(String timelength) {
        this.timelength = timelength;
    }

    public String getServiceaddress() {
        return serviceaddress;
    }

    public void setServiceaddress(String serviceaddress) {
        this.serviceaddress = serviceaddress;
    }

    /**
     * Null, empty and "0" all read as "1", and any other value is returned unchanged. Example: "2"
     * stays "2", while "0" and null both become "1".
     */
    public String getSex() {
        if(!"0".equals(sex)&&!TextUtils.isEmpty(sex))
            return sex;
        else
            return "1";
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getPersonnumber() {
        return personnumber;
    }

    public void setPersonnumber(String personnumber) {
        this.personnumber = personnumber;
    }

    public String getDjs() {
        return djs;
    }

    public void setDjs(String djs) {
        this.djs = djs;
    }

    public String getQiangdantime() {
        return qiangdantime;
    }

    public void setQiangdantime(String qiangdantime) {
        this.qiangdantime = qiangdantime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHaspay() {
        return haspay;
    }

    public void setHaspay(int haspay) {
        this.haspay = haspay;
    }

    public int getHasconfpay() {
        return hasconfpay;
    }

    public void setHasconfpay(int hasconfpay) {
        this.hasconfpay = hasconfpay;
    }

    public int getFromMemberAskCancel() {
        return fromMemberAskCancel;
    }

    public void setFromMemberAskCancel(int fromMemberAskCancel) {
        this.fromMemberAskCancel = fromMemberAskCancel;
    }

    public int getToMemberAllowCancel() {
        return toMemberAllowCancel;
    }

    public void setToMemberAllowCancel(int toMemberAllowCancel) {
        this.toMemberAllowCancel = toMemberAllowCancel;
    }

    public int getTomembercancel() {
        return tomembercancel;
    }

    public void setTomembercancel(int tomembercancel) {
        this.tomembercancel = tomembercancel;
    }

    public int getTomemberAskCancel() {
        return tomemberAskCancel;
    }

    public void setTomemberAskCancel(int tomemberAskCancel) {
        this.tomemberAskCancel = tomemberAskCancel;
    }

    public int getFromMemberAllowCancel() {
        return fromMemberAllowCancel;
    }

    public void setFromMemberAllowCancel(int fromMemberAllowCancel) {
        this.fromMemberAllowCancel = fromMemberAllowCancel;
    }

    public int getHascommenttoperson() {
        return hascommenttoperson;
    }

    public void setHascommenttoperson(int hascommenttoperson) {
        this.hascommenttoperson = hascommenttoperson;
    }

    public String getCommentcontenttoperson() {
        return commentcontenttoperson;
    }

    public void setCommentcontenttoperson(String commentcontenttoperson) {
        this.commentcontenttoperson = commentcontenttoperson;
    }

    public int getHascommentfromperson() {
        return hascommentfromperson;
    }

    public void setHascommentfromperson(int hascommentfromperson) {
        this.hascommentfromperson = hascommentfromperson;
    }

    public String getCommentcontentfromperson() {
        return commentcontentfromperson;
    }

    public void setCommentcontentfromperson(String commentcontentfromperson) {
        this.commentcontentfromperson = commentcontentfromperson;
    }

    public String getCommentstartoperson() {
        return commentstartoperson;
    }

    public void setCommentstartoperson(String commentstartoperson) {
        this.commentstartoperson = commentstartoperson;
    }

    public String getCommentstarfromperson() {
        return commentstarfromperson;
    }

    public void setCommentstarfromperson(String commentstarfromperson) {
        this.commentstarfromperson = commentstarfromperson;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public void setSubmittime(String submittime) {
        this.submittime = submittime;
    }

    public String getSubmittime() {
        return submittime;
    }

    public String getRobtime() {
        return robtime;
    }

    public void setRobtime(String robtime) {
        this.robtime = robtime;
    }

    public int getAsk_money_times() {
        return ask_money_times;
    }

    public void setAsk_money_times(int ask_money_times) {
        this.ask_money_times = ask_money_times;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public String toString() {
        // Prints the raw fields. So sex shows its stored value rather than getSex's default, and
        // frommemberid may print as null where getFrommemberid would give 0.
        return "Order{" +
                "afterpaycancel=" + afterpaycancel +
                ", id=" + id +
                ", vipID=" + vipID +
                ", tomemberid=" + tomemberid +
                ", time='" + time + '\'' +
                ", gettime='" + gettime + '\'' +
                ", jiedanren=" + jiedanren +
                ", ordernumber='" + ordernumber + '\'' +
                ", frommemberid=" + frommemberid +
                ", content='" + content + '\'' +
                ", money='" + money + '\'' +
                ", timelength='" + timelength + '\'' +
                ", serviceaddress='" + serviceaddress + '\'' +
                ", sex='" + sex + '\'' +
                ", range='" + range + '\'' +
                ", img='" + img + '\'' +
                ", publishtime='" + publishtime + '\'' +
                ", personnumber='" + personnumber + '\'' +
                ", djs='" + djs + '\'' +
                ", qiangdantime='" + qiangdantime + '\'' +
                ", status=" + status +
                ", lat=" + lat +
                ", lng=" + lng +
                ", payTime=" + payTime +
                ", haspay=" + haspay +
                ", hasconfpay=" + hasconfpay +
                ", member=" + member +
                ", countdown='" + countdown + '\'' +
                ", fadanren=" + fadanren +
                ", submittime='" + submittime + '\'' +
                ", ask_money_times=" + ask_money_times +
                ", IsOpen=" + IsOpen +
                ", fromMemberAskCancel=" + fromMemberAskCancel +
                ", fromMemberAskCancelTime='" + fromMemberAskCancelTime + '\'' +
                ", toMemberAllowCancel=" + toMemberAllowCancel +
                ", tomemberAskCancelTime='" + tomemberAskCancelTime + '\'' +
                ", tomembercancel=" + tomembercancel +
                ", publisherAskCancel=" + publisherAskCancel +
                ", tomemberAskCancel=" + tomemberAskCancel +
                ", fromMemberAllowCancel=" + fromMemberAllowCancel +
                ", hascommenttoperson=" + hascommenttoperson +
                ", commentcontenttoperson='" + commentcontenttoperson + '\'' +
                ", commentstartoperson='" + commentstartoperson + '\'' +
                ", hascommentfromperson=" + hascommentfromperson +
                ", commentcontentfromperson='" + commentcontentfromperson + '\'' +
                ", commentstarfromperson='" + commentstarfromperson + '\'' +
                ", latEmployee=" + latEmployee +
                ", lngEmployee=" + lngEmployee +
                ", imageUrls='" + imageUrls + '\'' +
                ", robtime='" + robtime + '\'' +
                '}';
    }
}
