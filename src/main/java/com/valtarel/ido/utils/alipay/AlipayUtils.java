/*
 * Runs a payment through the SDK's PayTask on a new background thread, parses the raw result, and
 * hands its status and the parsed object to the callback on the Activity's UI thread.
 */
package com.valtarel.ido.utils.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付：在子线程调用SDK，结果回到主线程
 */
public class AlipayUtils {

    /**
     * @param orderInfo 服务器签好名的订单信息
     */
    public static void pay(final Activity activity, final String orderInfo, final PayResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // The second argument asks the SDK to show its own loading indicator while paying.
                final PayResult payResult = new PayResult(payTask.pay(orderInfo, true));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With a null callback the result is parsed and then discarded.
                        if (callback != null) {
                            callback.onPayResult(payResult.getResultStatus(), payResult);
                        }
                    }
                });
            }
        }).start();
    }
}
