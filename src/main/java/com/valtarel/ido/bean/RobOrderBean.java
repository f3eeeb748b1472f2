/*
 * Carries one time value as a public string.
 */
package com.valtarel.ido.bean;

public class RobOrderBean {
    public String time;
}
