/*
 * Shows the remaining time as four rounded boxes of two-digit days, hours, minutes and seconds,
 * each followed by a suffix, counting down to zero. start records an end time on the
 * elapsed-realtime clock and runs tick. tick recomputes remain, redraws, and reposts itself until
 * remain reaches zero. values formats remain for both measuring and drawing. Attaching to a window
 * resumes a running countdown, and detaching cancels the pending tick.
 */
package com.valtarel.ido.view.countdownview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.valtarel.ido.R;

/**
 * 倒计时：“01天02时03分04秒”，每格数字带圆角底色，到0停止
 */
public class CountdownView extends View {

    private static final String[] SUFFIX = {"天", "时", "分", "秒"};

    private Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint suffixPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private int timeBgColor;
    private float padding, gap, radius;
    private long endTime;
    private long remain;

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The day count is the only field whose digit count can change, for example from "100"
            // to "99", so only then does the width need remeasuring.
            int daysLength = values()[0].length();
            // Clamped at zero, so a late tick or a start with zero or negative time shows all
            // zeros and stops.
            remain = Math.max(0, endTime - SystemClock.elapsedRealtime());
            if (values()[0].length() != daysLength) {
                requestLayout();
            }
            invalidate();
            if (remain > 0) {
                // Waits until remain reaches the next whole multiple of 1000; with 2350 ms left,
                // the next tick comes after 350 ms and then every 1000 ms.
                postDelayed(this, remain % 1000 == 0 ? 1000 : remain % 1000);
            }
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountdownView);
        timePaint.setColor(a.getColor(R.styleable.CountdownView_cv_timeTextColor, 0xFFFFFFFF));
        timePaint.setTextSize(a.getDimension(R.styleable.CountdownView_cv_timeTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
        suffixPaint.setColor(a.getColor(R.styleable.CountdownView_cv_suffixTextColor, 0xFF333333));
        timeBgColor = a.getColor(R.styleable.CountdownView_cv_timeBgColor, 0xFFFF6A3D);
        a.recycle();
        suffixPaint.setTextSize(timePaint.getTextSize());
        timePaint.setTextAlign(Paint.Align.CENTER);
        bgPaint.setColor(timeBgColor);
        padding = 3 * density;
        gap = 2 * density;
        radius = 3 * density;
    }

    /**
     * @param millisecond 剩余毫秒数
     */
    public void start(long millisecond) {
        // Cancels any pending tick so repeated start calls do not run two tick chains at once.
        removeCallbacks(tick);
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so the end
        // time stays fixed.
        endTime = SystemClock.elapsedRealtime() + millisecond;
        tick.run();
    }

    private String[] values() {
        // Splits remain into whole days, hours 0 to 23, minutes and seconds, each padded to at
        // least two digits; for example, 93784000 ms gives "01", "02", "03", "04".
        long seconds = remain / 1000;
        return new String[]{
                String.format("%02d", seconds / 86400),
                String.format("%02d", seconds / 3600 % 24),
                String.format("%02d", seconds / 60 % 60),
                String.format("%02d", seconds % 60)};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width adds up, for each field, its text, padding on both sides and a gap on each side,
        // plus every suffix; this is the same sequence onDraw lays out.
        float width = getPaddingLeft() + getPaddingRight();
        for (String value : values()) {
            width += timePaint.measureText(value) + padding * 2 + gap * 2;
        }
        for (String suffix : SUFFIX) {
            width += suffixPaint.measureText(suffix);
        }
        Paint.FontMetrics fm = timePaint.getFontMetrics();
        float height = fm.descent - fm.ascent + padding * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec), resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = timePaint.getFontMetrics();
        float top = getPaddingTop();
        float bottom = top + fm.descent - fm.ascent + padding * 2;
        // Ascent is negative, so subtracting it places the baseline one ascent below the top
        // padding.
        float baseline = top + padding - fm.ascent;
        float x = getPaddingLeft();
        String[] values = values();
        for (int i = 0; i < values.length; i++) {
            float w = timePaint.measureText(values[i]) + padding * 2;
            // Each box has a gap before and after it, and its suffix starts right after the
            // trailing gap.
            x += gap;
            rect.set(x, top, x + w, bottom);
            canvas.drawRoundRect(rect, radius, radius, bgPaint);
            canvas.drawText(values[i], x + w / 2, baseline, timePaint);
            x += w + gap;
            canvas.drawText(SUFFIX[i], x, baseline, suffixPaint);
            x += suffixPaint.measureText(SUFFIX[i]);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if time was left; remain is recomputed from endTime, so time spent detached
        // is skipped, not paused.
        if (remain > 0) {
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
