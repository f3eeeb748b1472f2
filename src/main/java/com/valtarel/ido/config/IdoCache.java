/*
 * Static facade over the SharedPreferencesHelper singleton that keeps small app state under fixed
 * keys. It stores two locations as Gson JSON, the voice-control flag, the push id, the login token
 * and the unread message count. The location getters return null for an empty or null stored
 * string. No instance state exists, so every call reads or writes preferences directly.
 */
package com.valtarel.ido.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.utils.SharedPreferencesHelper;
import com.litesuits.android.log.Log;

public class IdoCache {
    private static final String TAG = IdoCache.class.getSimpleName();
    public static final String LAST_MY_LOCATION = "last_my_location";
    public static final String LAST_ORDER_LOCATION = "last_order_location";
    public static final String VOICE_CONTROL = "voice_control";
    public static final String JPUSH_ID = "jpush_id";
    public static final String TOKEN = "ido_token";//保存用户token
    public static final String NEWS_UNREAD_COUNT = "news_unread_count";// 消息未读设置

    /**
     * A null location is stored as an empty string, which getLastMyLocation turns back into null.
     * Otherwise the whole object is serialized to JSON.
     */
    public static void saveMyLocation(IDoLocation iDoLocation) {
        Log.i(TAG, "saveMyLocation : " + iDoLocation);
        if (iDoLocation == null) {
            SharedPreferencesHelper.getInstance().putString(LAST_MY_LOCATION, "");
        } else {
            Gson gson = new Gson();
            SharedPreferencesHelper.getInstance().putString(LAST_MY_LOCATION, gson.toJson(iDoLocation));
        }
    }

    /**
     * Each call builds a new Gson and parses a new IDoLocation, so edits to the returned object
     * are not kept unless it is passed back to saveMyLocation.
     */
    public static IDoLocation getLastMyLocation() {
        Gson gson = new Gson();
        String json = SharedPreferencesHelper.getInstance().getString(LAST_MY_LOCATION);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, IDoLocation.class);
    }

    /**
     * Unlike saveMyLocation, a null location here writes null rather than an empty string; the
     * getter treats both the same through TextUtils.isEmpty.
     */
    public static void saveLastOrderLocation(IDoLocation location) {
        if (location == null) {
            SharedPreferencesHelper.getInstance().putString(LAST_ORDER_LOCATION, null);
        } else {
            Gson gson = new Gson();
            SharedPreferencesHelper.getInstance().putString(LAST_ORDER_LOCATION, gson.toJson(location));
        }
    }


    public static IDoLocation getLastOrderLocation() {
        Gson gson = new Gson();
        String json = SharedPreferencesHelper.getInstance().getString(LAST_ORDER_LOCATION);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, IDoLocation.class);
    }

    public static void saveVoiceControl(boolean voicecontrol) {
        SharedPreferencesHelper.getInstance().putBoolean(VOICE_CONTROL, voicecontrol);
    }

    /**
     * The default is true, so voice control counts as on until saveVoiceControl(false) has been
     * stored.
     */
    public static boolean getVoiceControl() {
        return SharedPreferencesHelper.getInstance().getBoolean(VOICE_CONTROL, true);
    }

    /**
     * Returns an empty string, not null, when no push id has been stored yet.
     */
    public static String getJpushId() {
        return SharedPreferencesHelper.getInstance().getString(JPUSH_ID, "");
    }

    public static void setJpushId(String jpushId) {
        SharedPreferencesHelper.getInstance().putString(JPUSH_ID, jpushId);
    }

    /**
     * Returns an empty string when no token is stored; UserManager.saveMyAccount(null) also resets
     * the token to empty.
     */
    public static String getToken() {
        return SharedPreferencesHelper.getInstance().getString(TOKEN, "");
    }

    public static void setToken(String token) {
        SharedPreferencesHelper.getInstance().putString(TOKEN, token);
    }

    /**
     * Passes no default argument, so a count that was never set comes back as whatever default
     * SharedPreferencesHelper uses.
     */
    public static int getNewsUnreadCount() {
        return SharedPreferencesHelper.getInstance().getInt(NEWS_UNREAD_COUNT);
    }

    public static void setNewsUnreadCount(int count) {
        SharedPreferencesHelper.getInstance().putInt(NEWS_UNREAD_COUNT, count);
    }
}
