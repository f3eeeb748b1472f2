/*
 * Base activity that sends network requests through the shared Volley queue from AgileVolley and
 * shows one reusable loading dialog. In onDestroy it cancels requests sent with the default tag
 * and hides the dialog. AgileVolley.init must have run first, or the queue is null.
 */
package com.valtarel.core.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.core.widget.ProgressHUD;

/**
 * 带请求队列和加载框的Activity，销毁时取消本页发出的请求
 */
public abstract class VolleyActivity extends AppCompatActivity {
    RequestQueue queue;
    /**
     * A new object per activity instance, so cancelAll in onDestroy only cancels this instance's
     * requests, not those of other instances of the same class.
     */
    private Object tag = new Object();
    private ProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fetched before super.onCreate so the queue is already set for anything that runs while
        // the superclass is being created.
        queue = AgileVolley.getRequestQueue();
        super.onCreate(savedInstanceState);
    }

    protected void startRequest(Request request) {
        request.setTag(tag);
        queue.add(request);
    }

    /**
     * 用自己的tag发出，页面关闭后不会被取消
     */
    protected void startRequest(Request request, String tag) {
        request.setTag(tag);
        queue.add(request);
    }

    protected void showLoadingDialog(String msg) {
        // Created on first use and then reused, so later calls only change the message.
        if (progressHUD == null) {
            progressHUD = new ProgressHUD(this);
        }
        progressHUD.setMessage(msg);
        progressHUD.show();
    }

    protected void dismissLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests and hides the dialog before super.onDestroy, while the window still
        // exists.
        queue.cancelAll(tag);
        dismissLoadingDialog();
        super.onDestroy();
    }
}
