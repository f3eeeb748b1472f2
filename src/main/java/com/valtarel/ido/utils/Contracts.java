/*
 * Holds app-wide constants and static maps through which code anywhere in the process shares
 * countdown timers and their remaining times, looked up by string key.
 */
package com.valtarel.ido.utils;

import android.os.CountDownTimer;

import java.util.HashMap;

/**
 * Each map is a static HashMap with no synchronization, and its entries stay until some caller
 * removes them. The three pairs are separate fields, and each pairs a remaining-time map with a
 * timer map.
 */
public class Contracts {

    public static final String ACTION_ONE = "com.valtarel.id.action";

    public static final long CHAOSHI = 99999999L;
    /**
     * 存刷新第剩余时间的数据
     */
    public static HashMap<String, Long> mRemainTimeMap = new HashMap<>();

    /**
     * 存倒计时器的Map
     */
    public static HashMap<String, CountDownTimer> mCountDownTimerMap = new HashMap<>();

    /**
     * 存刷新第剩余时间的数据
     */
    public static HashMap<String, Long> mRemainTimeMapQ = new HashMap<>();

    /**
     * 存倒计时器的Map
     */
    public static HashMap<String, CountDownTimer> mCountDownTimerMapQ = new HashMap<>();


    /**
     * 存刷新第剩余时间的数据
     */
    public static HashMap<String, Long> mRemainTimeMapP = new HashMap<>();

    /**
     * 存倒计时器的Map
     */
    public static HashMap<String, CountDownTimer> mCountDownTimerMapP = new HashMap<>();

}
