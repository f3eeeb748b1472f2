// Stand-in for umeng's com.umeng.analytics.MobclickAgent: no analytics service is reached, and the
// sessions, pages and events it is given are dropped.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String id, Map<String, String> map) {
    }

    public static void onKVEventBegin(Context context, String id, Map<String, String> map, String flag) {
    }

    public static void onKVEventEnd(Context context, String id, String flag) {
    }
}
