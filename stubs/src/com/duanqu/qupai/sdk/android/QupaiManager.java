// Stand-in for Qupai's com.duanqu.qupai.sdk.android.QupaiManager.
package com.duanqu.qupai.sdk.android;

import android.content.Context;

public class QupaiManager {
    private static QupaiService service;

    public static QupaiService getQupaiService(Context context) {
        if (service == null) {
            service = new QupaiService();
        }
        return service;
    }
}
