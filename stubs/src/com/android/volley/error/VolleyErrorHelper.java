// Stand-in for VolleyPlus' com.android.volley.error.VolleyErrorHelper: a user message for each kind of error.
package com.android.volley.error;

import android.content.Context;

public class VolleyErrorHelper {

    public static String getErrorType(Object error, Context context) {
        if (error instanceof TimeoutError) {
            return "网络请求超时，请稍后重试";
        }
        if (error instanceof NoConnectionError) {
            return "网络连接失败，请检查网络";
        }
        if (error instanceof ServerError) {
            return "服务器出错(" + ((ServerError) error).networkResponse.statusCode + ")，请稍后重试";
        }
        if (error instanceof ParseError) {
            return "数据解析出错";
        }
        return "网络异常，请稍后重试";
    }
}
