/*
 * Red packet waiting for payment: its id and its amount, held as a float.
 */
package com.valtarel.ido.bean;

import java.io.Serializable;

/**
 * 发出的红包（待支付）
 */
public class RedEvenlopeBean implements Serializable {

    private static final long serialVersionUID = -1870410537762345121L;
    private String redId;
    private float money;

    public String getRedId() {
        return redId;
    }

    public float getMoney() {
        return money;
    }
}
