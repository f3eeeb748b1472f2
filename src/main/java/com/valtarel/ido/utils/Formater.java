/*
 * Static formatters for relative times, countdown text, large counts and a GMT header date. Each
 * time method compares its input with System.currentTimeMillis at the moment of the call, so the
 * same input gives different text as time passes. The fixed unit constants treat a month as 30
 * days.
 */
package com.valtarel.ido.utils;

import android.text.format.DateFormat;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Formater {
	private static final long ONE_MINUTE = 60 * 1000;
	private static final long ONE_HOUR = 60 * ONE_MINUTE;
	private static final long ONE_DAY = 24 * ONE_HOUR;
	private static final long ONE_MONTH = 30 * ONE_DAY;
	private static final long ONE_WEEK = 7 * ONE_DAY;
	  /**单位 秒**/
    private static final String ONE_SECOND_AGO = "秒前";
      /**单位 分钟**/
    private static final String ONE_MINUTE_AGO = "分钟前";
      /**单位 小时**/
    private static final String ONE_HOUR_AGO = "小时前";
      /**单位 天**/
    private static final String ONE_DAY_AGO = "天前";
      /**单位 月**/
    private static final String ONE_MONTH_AGO = "个月前";
      /**单位 年**/
    private static final String ONE_YEAR_AGO = "年前";
    /**单位天**/
    private static final String ONE_TODAY = "今天";
      /**单位天**/
    private static final String ONE_YESTERDAY = "昨天";

    public static String formatDate2(long inputTime) {
        return formatDate2(new Date(inputTime));
    }
    /**
     * 距活动结束的剩余时间
     *
     * @param date
     * @return
     */
    public static String formatDate2(Date date) {
        int day, hour, minute, second, milli;
        // A positive diff means the date is still ahead. All fields are derived before the sign
        // check, and the first nonzero unit from days down to minutes picks the message.
        long diff = date.getTime() - System.currentTimeMillis();
        day = (int) (diff / ONE_DAY);
        hour = (int) ((diff % ONE_DAY) / ONE_HOUR);
        minute = (int) ((diff % ONE_HOUR) / ONE_MINUTE);
        second = (int) ((diff % ONE_MINUTE) / 1000L);
        milli = (int) (diff % 1000L);
        if (diff < 0) {
            return "活动已结束";
        } else {
            if (day > 0) {
                return "距离活动结束还有" + day + "天";
            } else if (hour > 0) {
                return "距离活动结束还有" + hour + "小时";
            } else if (minute > 0) {
                return "即将结束";
            } else {
                // Reached when less than one minute remains, including exactly zero; the target
                // date is shown instead of a countdown.
                return DateFormat.format("yyyy-MM-dd",date).toString();
            }
        }
    }

	/**
	 * 格式化时间显示
	 * 
	 * @param inputTime
	 * @return
	 */
	public static String formatDate(long inputTime) {
		return formatDate(new Date(inputTime));
	}

	public static String formatDate(Date date) {
		String rftime = null;

        long delta = System.currentTimeMillis() - date.getTime();
        // Dates more than an hour in the future show as a plain date. Anything from an hour ahead
        // up to 20 seconds ago counts as just now.
        if (delta < -1L * ONE_HOUR) {
            rftime = DateFormat.format("yyyy-MM-dd", date).toString();
        } else if (delta < 20L * 1000L) {
            rftime = "刚刚";
        } else if (delta < ONE_MINUTE) {
            long seconds = toSeconds(delta);
            rftime = (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        } else if (delta < ONE_HOUR) {
            long minutes = toMinutes(delta);
            rftime = (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        } else if (delta < ONE_DAY) {
            long hours = toHours(delta);
            rftime = (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        } else if (delta < 21L * ONE_DAY) {
            long hours = toDays(delta);
            rftime = (hours <= 0 ? 1 : hours) + ONE_DAY_AGO;
        } else if (delta < 3 * ONE_MONTH) {
            // Between 21 and 90 days, months are whole days divided by 30. For example, 25 days
            // gives 0, and the guard turns it into "1个月前".
            long hours = toMonths(delta);
            rftime = (hours <= 0 ? 1 : hours) + ONE_MONTH_AGO;
        } else {
            rftime = DateFormat.format("yyyy-MM-dd", date).toString();
        }

		return rftime;
	}

	/**
	 * 格式化时间显示[详情]
	 * 
	 * @return
	 */
	public static String formatDateWorks(Date date) {
		String rftime = null;

        long delta = System.currentTimeMillis() - date.getTime();
        // Uses rolling 24-hour windows rather than calendar days, and any future date, which gives
        // a negative delta, also counts as today.
        if (delta < ONE_DAY) {
            rftime = ONE_TODAY;
        } else if (delta < 2 * ONE_DAY) {
            rftime = ONE_YESTERDAY;
        } else {
            rftime = DateFormat.format("M月", date).toString();
        }

		return rftime;
	}

	/**
	 * Each conversion builds on the one before it with integer division, so partial units are
	 * dropped.
	 */
	private static long toSeconds(long date) {
		return date / 1000L;
	}

	private static long toMinutes(long date) {
		return toSeconds(date) / 60L;
	}

	private static long toHours(long date) {
		return toMinutes(date) / 60L;
	}

	private static long toDays(long date) {
		return toHours(date) / 24L;
	}

	private static long toMonths(long date) {
		return toDays(date) / 30L;
	}

	private static long toYears(long date) {
		return toMonths(date) / 365L;
	}

	/**
	 * 数字格式化(万/亿)
	 * 
	 * @param number
	 */
	public static String formatBigDecimal(int number) {
		DecimalFormat df = new DecimalFormat("#.0");
		String result = "";
		if (number < 10000) {
			result = number + "";
		} else if (number < 1000000) {
			// The "#.0" pattern keeps one decimal and rounds half-even, so 12345 gives "1.2万" and
			// 10000 gives "1.0万".
			result = df.format(number / 10000f) + "万";
		} else if (number < 100000000) {
			// From one million up, integer division drops the decimal, so 2345678 gives "234万".
			result = number / 10000 + "万";
		} else {
			result = df.format(number / 100000000f) + "亿";
		}
		return result;
	}

	/**
	 * 获得gmt格式的时间字符串
	 * Fri, 25 Mar 2016 02:56:52 GMT
	 * @return
	 */
	public static String getGMTString() {
		String gmtStr = null;
		SimpleDateFormat sdf = new SimpleDateFormat(
				"EEE, dd MMM y HH:mm:ss 'GMT'", Locale.US);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		gmtStr = sdf.format(new Date());
		return gmtStr;
	}
}
