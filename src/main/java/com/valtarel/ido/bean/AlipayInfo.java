/*
 * Carries one public string, aliPayParam, and has no logic of its own.
 */
package com.valtarel.ido.bean;

public class AlipayInfo {

    public String aliPayParam;
}
