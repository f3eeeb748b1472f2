/*
 * Lets the user pick a deadline on three wheels and returns it as a readable "time" and a
 * "format_time" timestamp. The deadline is a day offset from today up to nine days on, plus an
 * hour and a minute. initView fills the wheels, and their listeners write day, dayInt, hour and
 * min. initData seeds those fields with now plus 20 minutes and starts a handler that moves them
 * forward one minute each minute. confirm turns the fields into a millisecond offset from now and
 * refuses anything less than 19 minutes ahead.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Desc: 选择时间
 * <p>
 */
public class OrderTimeSetActivity extends IdoBaseActivity {

    @InjectView(R.id.dayWv)
    WheelView dayWv;
    @InjectView(R.id.hourWv)
    WheelView hourWv;
    @InjectView(R.id.minsWv)
    WheelView minsWv;

    /**
     * Label of the chosen day, sent in the "time" extra; it starts as the text at index 0.
     */
    private String day = "今天";
    /**
     * Days after today, from 0 to 9, used as an index into dayLabels.
     */
    private int dayInt;
    private int hour;
    private int min;
    private String[] dayLabels;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_call_time);
        ButterKnife.inject(this);
        dayLabels = new String[]{"今天", "明天", "后天", "三天后", "四天后", "五天后", "六天后", "七天后", "八天后", "九天后"};
        dayWv.setOffset(1);
        dayWv.setItems(Arrays.asList(dayLabels));
        dayWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                day = item;
                // The listener's index minus 1 is taken as the position in dayLabels. Hour and
                // minute below do the same, and their items run "0" up to "23" or "59", so the
                // position equals the number shown.
                dayInt = selectedIndex - 1;
            }
        });

        String[] h = new String[24];
        for (int i = 0; i < 24; i++) {
            h[i] = "" + i;
        }
        hourWv.setOffset(1);
        hourWv.setItems(Arrays.asList(h));
        hourWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                hour = selectedIndex - 1;
            }
        });

        String[] m = new String[60];
        for (int i = 0; i < 60; i++) {
            m[i] = "" + i;
        }
        minsWv.setOffset(1);
        minsWv.setItems(Arrays.asList(m));
        minsWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                min = selectedIndex - 1;
            }
        });

    }

    @Override
    protected void initData() {
        Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        min = c.get(Calendar.MINUTE);

        // Both branches add 20 minutes with carry; for 10:45, min becomes 5 and hour 11.
        if (min <= 39) {//最小分钟数为20分钟后
            hour = (min + 20) / 60 + hour;
            min = (min + 20) % 60;
        } else {
            hour = (min + 20) / 60 + hour;
            min = (min + 20) % 60;
        }

        normalizeTime();
        // dayInt is 0 here unless normalizeTime rolled past midnight.
        dayWv.setSeletion(dayInt);
        // hour can reach 24 after the carry, for example at 23:50; normalizeTime moves it to the
        // next day so it stays within the 0 to 23 wheel.
        hourWv.setSeletion(hour);
        minsWv.setSeletion(min);

        //延迟执行
        mHandler.sendEmptyMessageDelayed(FLUSH_UI, 60 * 1000);
    }

    public static final int FLUSH_UI = 100;

    /**
     * Carries at most once per unit, which covers the +20 step and a one-minute tick. dayInt is
     * capped at 9, the last label, so day always names a list entry.
     */
    private void normalizeTime() {
        if (min >= 60) {
            min -= 60;
            hour++;
        }
        if (hour >= 24) {
            hour -= 24;
            dayInt = Math.min(dayInt + 1, dayLabels.length - 1);
            day = dayLabels[dayInt];
        }
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are dropped first, so the self-rescheduling chain stops and no tick
        // touches the wheels after the activity is gone.
        mHandler.removeMessages(FLUSH_UI);
        super.onDestroy();
    }

    /**
     * Ticks once a minute, adding 1 to min with carry into hour and day, then re-applying the
     * selection.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FLUSH_UI:
                    // The listeners write these same fields, so a user's pick also moves forward a
                    // minute per tick. For example 59 becomes 60, and normalizeTime turns it into
                    // 0 with hour plus 1.
                    min = min + 1;
                    normalizeTime();
                    dayWv.setSeletion(dayInt);
                    hourWv.setSeletion(hour);
                    minsWv.setSeletion(min);
                    // Rescheduling here keeps the one-minute cycle going until onDestroy removes
                    // it.
                    mHandler.sendEmptyMessageDelayed(FLUSH_UI, 60 * 1000);
                    break;
            }
        }
    };

    @OnClick(R.id.backIv)
    public void back(View v) {
        finish();
    }

    /**
     * 19 minutes is 1,140,000 ms.
     */
    private final long extraTime = 1000 * 60 * 19;//最小提前时间，用户选择时间不得小于当前时间19分钟

    @OnClick(R.id.confirmBt)
    public void confirm(View v) {
        Calendar c = Calendar.getInstance();
        int curHour = c.get(Calendar.HOUR_OF_DAY);
        int curMinute = c.get(Calendar.MINUTE);
        // Milliseconds from now to the chosen time, ignoring seconds. At 10:00, a pick of today
        // 11:05 gives 3,900,000 and passes, while 10:10 gives 600,000 and is refused. An earlier
        // hour today yields a negative value, which is refused too.
        long tiem = (hour - curHour) * 60 * 60 * 1000 + (min - curMinute) * 60 * 1000;
        // Each day adds 86,400,000 ms; dayInt 9 gives 777,600,000, which still fits in an int.
        tiem += dayInt * 24 * 60 * 60 * 1000;
        if (extraTime > tiem) {
            showToast("截止时间不能早于当前时间20分,请重新设置");
        } else {
            long curTime = System.currentTimeMillis();
            // Adding the offset to the exact current time keeps the current seconds in
            // format_time, for example 11:05:37 if confirmed at 10:00:37.
            curTime = curTime + tiem;
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            Date date = new Date();
            date.setTime(curTime);
            String format_time = df.format(date);
            Intent intent = new Intent();
            // Hour and minute are padded to two digits, so day 今天, hour 9 and min 5 give "今天
            // 09:05".
            intent.putExtra("time", day + (hour < 10 ? " 0" : " ") + hour + (min < 10 ? ":0" : ":") + min + "");
            intent.putExtra("format_time", format_time);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

}
