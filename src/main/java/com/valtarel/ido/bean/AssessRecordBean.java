/*
 * Public-field bean pairing two members' ratings of each other. Comment content, star and time
 * each come in a fromperson and a toperson variant, all held as strings, with two nested Member
 * profiles.
 */
package com.valtarel.ido.bean;

public class AssessRecordBean {
    public String frommemberid;
    public String tomemberid;

    public String commentcontentfromperson;
    public String commentcontenttoperson;

    public String commentstarfromperson;
    public String commentstartoperson;

    public String commenttimefromperson;
    public String commenttimetoperson;

    public Member guzhumes;
    public Member huobaomes;
}
