/*
 * Carries two member ids as public strings.
 */
package com.valtarel.ido.bean;

public class PayOkBean {
    public String tomemberid;
    public String frommemberid;
}
