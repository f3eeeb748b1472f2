/*
 * Read-only description of the newest version the server offers. UpdateHelper casts the check
 * response's data to it and compares versionCode with the installed app's.
 */
package com.valtarel.ido.update.pojo;

/**
 * 服务器上的最新版本
 */
public class UpdateInfo {
    private int versionCode;
    private String versionName;
    private String apkUrl;
    private String changeLog; // 更新说明

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getChangeLog() {
        return changeLog;
    }
}
