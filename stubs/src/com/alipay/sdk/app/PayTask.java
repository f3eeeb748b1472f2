// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask: a billing stand-in. pay answers in Alipay's
// "resultStatus={..};memo={..};result={..}" form: 6001 (cancelled by the user) unless a test calls
// setPaid(true), then 9000 (paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean paid;

    /** For tests only: makes the next payments answer paid (9000). */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once; Alipay's SDK opens its checkout first.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
