/*
 * Static helpers that turn millisecond durations, second counts and timestamps into display
 * strings. The two countdown formatters split a millisecond duration into days, hours, minutes and
 * seconds by repeated subtraction and integer division, then zero-pad each part; they differ only
 * in the final layout. No state is shared between calls.
 */
package com.valtarel.ido.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间相关工具类
 *
 */
public class DatesUtils {

    /**
     * The input is milliseconds. The names are shifted one unit: "second" holds 60000 and "hour"
     * holds one day. Hours and days are shown only when there are any. For example, 3725000 ms
     * (1h 2m 5s) gives "(剩余01 : 02 : 05)" and 125000 ms gives "(剩余02 : 05)".
     */
    public static String formatTime(long time) {
        long allSeconds = time;
        long millisecond = 1000;
        long second = millisecond * 60;
        long minute = second * 60;
        long hour = minute * 24;

        long day = allSeconds / hour;
        long hours = (allSeconds - day * hour) / minute;
        long minutes = (allSeconds - day * hour - hours * minute) / second;
        long seconds = (allSeconds - day * hour - hours * minute - minutes
                * second)
                / millisecond;
        long dimSeconds = allSeconds - day * hour - hours * minute - minutes
                * second - seconds * millisecond;
        String strday;
        String strhours;
        String strminutes;
        String strseconds;
        String strdimSeconds;
        // The day and millisecond strings are built but never used in the return value.
        if (day < 10) {
            strday = "0" + day;
        } else {
            strday = "" + day;
        }

        if (hours < 10) {
            strhours = "0" + hours;
        } else {
            strhours = "" + hours;
        }

        if (minutes < 10) {
            strminutes = "0" + minutes;
        } else {
            strminutes = "" + minutes;
        }

        if (seconds < 10) {
            strseconds = "0" + seconds;
        } else {
            strseconds = "" + seconds;
        }

        if (dimSeconds < 10) {
            strdimSeconds = "0" + dimSeconds;
        } else {
            strdimSeconds = "" + dimSeconds;
        }

        if (dimSeconds < 100) {
            strdimSeconds = "0" + strdimSeconds;
        } else {
            strdimSeconds = "" + strdimSeconds;
        }
        // Hours appear whenever days or hours are nonzero, and the day count is not padded. For
        // example, 90000000 ms is one day and one hour, which gives "(剩余1天01 : 00 : 00)".
        return "(剩余"+ (day > 0 ? day + "天" : "") + (day + hours > 0 ? strhours + " : " : "") + strminutes + " : " + strseconds+")";

    }


    /**
     * Splits the duration the same way as formatTime, with the same shifted local names. With at
     * least one day it drops seconds, so 90061000 ms gives "1天01时01分". Otherwise hours are always
     * shown, so 3725000 ms gives "01时02分05秒" and 5000 ms gives "00时00分05秒".
     */
    public static String formatAskCancleDownTime(long time) {
        long allSeconds = time;
        long millisecond = 1000;
        long second = millisecond * 60;
        long minute = second * 60;
        long hour = minute * 24;

        long day = allSeconds / hour;
        long hours = (allSeconds - day * hour) / minute;
        long minutes = (allSeconds - day * hour - hours * minute) / second;
        long seconds = (allSeconds - day * hour - hours * minute - minutes
                * second)
                / millisecond;
        long dimSeconds = allSeconds - day * hour - hours * minute - minutes
                * second - seconds * millisecond;
        String strday;
        String strhours;
        String strminutes;
        String strseconds;
        String strdimSeconds;
        if (day < 10) {
            strday = "0" + day;
        } else {
            strday = "" + day;
        }

        if (hours < 10) {
            strhours = "0" + hours;
        } else {
            strhours = "" + hours;
        }

        if (minutes < 10) {
            strminutes = "0" + minutes;
        } else {
            strminutes = "" + minutes;
        }

        if (seconds < 10) {
            strseconds = "0" + seconds;
        } else {
            strseconds = "" + seconds;
        }

        if (dimSeconds < 10) {
            strdimSeconds = "0" + dimSeconds;
        } else {
            strdimSeconds = "" + dimSeconds;
        }

        if (dimSeconds < 100) {
            strdimSeconds = "0" + strdimSeconds;
        } else {
            strdimSeconds = "" + strdimSeconds;
        }

        return day > 0 ? (day + "天" + strhours + "时" + strminutes + "分")
                : (strhours + "时" + strminutes + "分" + strseconds + "秒");

    }


    /**
     * 毫秒时间戳转换为时间字符串
     *
     * @param time
     * @return
     */
    public static String secToString(long time) {
        // A new formatter is created on each call, so the output follows the device's default time
        // zone and locale; the year is not shown.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(new Date(time));
    }

    /**
     * Takes a count of seconds, not milliseconds. Under an hour it gives minutes and seconds, so
     * 125 gives "02:05". From an hour up it adds hours, so 3725 gives "01:02:05".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero and negative counts both return "00:00".
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // Hours above 99 are capped at this fixed string, so the hour field never exceeds
                // two digits.
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                // The remainder after whole hours and minutes is the seconds, the same value as
                // time % 60.
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
                        + unitFormat(second);
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        String retStr = null;
        // Pads only 0 to 9. Negative values and values of 10 or more are returned as plain digits.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }
}
