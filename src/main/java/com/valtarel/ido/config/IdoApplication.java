/*
 * Application entry that sets up shared helpers in onCreate and keeps static handles to itself and
 * its context. It also tracks whether an activity is in the foreground, using a static flag that
 * callers set.
 */
package com.valtarel.ido.config;

import android.app.Application;
import android.app.Notification;
import android.content.Context;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.ImageLoadUtil;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.utils.SharedPreferencesHelper;

public class IdoApplication extends Application {

    private static IdoApplication instance;
    private static Context context;
    private static boolean activityVisible;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The application context, so holding it in a static field does not keep any activity
        // alive.
        context = getApplicationContext();
        SharedPreferencesHelper.init(context);
        AgileVolley.init();
        ImageLoadUtil.init(context);

        JPushInterface.init(this);
        // 推送声音按用户的设置
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        // Read once at startup: with voice on, the default sound and vibration are used; otherwise
        // 0 gives a silent notification. A later change to the setting only takes effect when this
        // runs again.
        builder.notificationDefaults = IdoCache.getVoiceControl()
                ? Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE : 0;
        // Registered as builder id 1.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    public static IdoApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    /**
     * Has the same effect as activityPaused.
     */
    public static void activityStop() {
        activityVisible = false;
    }
}
