/*
 * The callback receives the parsed status string along with the full PayResult.
 */
package com.valtarel.ido.utils.alipay;

/**
 * 支付宝支付结果回调（主线程）：resultStatus 9000 成功，8000 确认中，其他失败
 */
public interface PayResultCallback {
    void onPayResult(String resultStatus, PayResult payResult);
}
