// Stand-in for umeng's com.umeng.analytics.MobclickAgent: no analytics service is reached; the
// sessions, pages and events it is given are kept in order in events.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void onResume(Context context) {
        events.add("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        events.add("pause " + context.getClass().getName());
    }

    public static void onPageStart(String page) {
        events.add("pageStart " + page);
    }

    public static void onPageEnd(String page) {
        events.add("pageEnd " + page);
    }

    public static void onEvent(Context context, String id, Map<String, String> map) {
        events.add("event " + id + " " + map);
    }

    public static void onKVEventBegin(Context context, String id, Map<String, String> map, String flag) {
        events.add("kvBegin " + id + " " + flag + " " + map);
    }

    public static void onKVEventEnd(Context context, String id, String flag) {
        events.add("kvEnd " + id + " " + flag);
    }
}
