/*
 * Publisher statistics; the total is boxed and can be null.
 */
package com.valtarel.ido.bean;

public class MemberStat {
    private Integer totalPublish;

    public Integer getTotalPublish() {
        return totalPublish;
    }
}
