/*
 * Shows a short Toast from any thread. On the main thread it shows at once; on any other thread it
 * posts the same call to a Handler bound to the main Looper.
 */
package com.valtarel.ido.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast，可在任意线程调用
 */
public class ToastUtil {
    /**
     * Bound to getMainLooper, so the handler is valid even when the class is first loaded off the
     * main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final Context context, final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
