// Stand-in for Qupai's com.duanqu.qupai.utils.AppGlobalSetting: Qupai's settings, kept in SharedPreferences.
package com.duanqu.qupai.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppGlobalSetting {
    private SharedPreferences sp;

    public AppGlobalSetting(Context context) {
        sp = context.getSharedPreferences("qupai_global_setting", Context.MODE_PRIVATE);
    }

    public boolean getBooleanGlobalItem(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void saveGlobalConfigItem(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
