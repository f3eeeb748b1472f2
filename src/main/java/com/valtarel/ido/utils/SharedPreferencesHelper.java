/*
 * Wraps one app-wide private SharedPreferences file behind a static instance. init must run once,
 * with any Context, before getInstance is used; getInstance returns null until then. Only the
 * application context is kept, and every write commits synchronously on the calling thread.
 */
package com.valtarel.ido.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 全局SharedPreferences，在Application中初始化
 */
public class SharedPreferencesHelper {
    private static final String NAME = "ido_preferences";
    private static SharedPreferencesHelper instance;
    private SharedPreferences sp;

    private SharedPreferencesHelper(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SharedPreferencesHelper(context.getApplicationContext());
    }

    public static SharedPreferencesHelper getInstance() {
        return instance;
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public String getString(String key) {
        // Returns null when the key is absent.
        return sp.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    /**
     * A missing key reads as 0, so a stored 0 and an absent key look the same.
     */
    public int getInt(String key) {
        return sp.getInt(key, 0);
    }
}
