package com.valtarel.ido.bean.reward;

import java.io.Serializable;

/**
 * Serializable holder for one media order id, accessed only through its getter and setter.
 */
public class RewadPulishSucceed implements Serializable {
    private int mediaOrderId;

    public int getMediaOrderId() {
        return mediaOrderId;
    }

    public void setMediaOrderId(int mediaOrderId) {
        this.mediaOrderId = mediaOrderId;
    }
}
