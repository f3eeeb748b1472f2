/*
 * Formats byte counts as KB or MB text and millisecond durations as clock text, using Locale.CHINA
 * for the formatting.
 */
package com.valtarel.ido.utils;

import java.util.Locale;

public class TimeChange {

    /**
     * 文件大小：字节转为 KB/MB
     */
    public static String bytes2kb(long bytes) {
        if (bytes >= 1024 * 1024) {
            // 1572864 bytes is 1.5 MB and prints 1.5MB; anything below 1048576 bytes uses KB, so
            // 512 bytes prints 0.5KB.
            return String.format(Locale.CHINA, "%.1fMB", bytes / 1024f / 1024f);
        }
        return String.format(Locale.CHINA, "%.1fKB", bytes / 1024f);
    }

    /**
     * 视频时长：毫秒转为 mm:ss，超过一小时为 hh:mm:ss
     */
    public static String formatVideoDuration(long duration) {
        // Leftover milliseconds are truncated: 3725000 ms gives h=1, m=2, s=5 and prints 01:02:05,
        // while 65000 ms prints 01:05.
        long seconds = duration / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }
}
