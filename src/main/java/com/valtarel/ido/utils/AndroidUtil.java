/*
 * Reads one meta-data value from the app's own manifest as a string.
 */
package com.valtarel.ido.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AndroidUtil {

    /**
     * 读取AndroidManifest中的meta-data，没有时返回null
     */
    public static String getMetaDataFromManifest(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Non-string values such as integers or booleans are converted with String.valueOf; a
            // missing bundle or key returns null.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is logged and null is returned.
            e.printStackTrace();
        }
        return null;
    }
}
