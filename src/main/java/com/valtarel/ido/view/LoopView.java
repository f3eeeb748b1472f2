/*
 * A scroll wheel of strings that repeats without end. offsetY is a continuous scroll position in
 * pixels: each itemHeight of scroll moves one item, and the selected item is offsetY / itemHeight
 * rounded and then wrapped into the list. Touch moves change offsetY directly. Release starts a
 * Scroller fling, and computeScroll copies the scroller's position back into offsetY and calls
 * snap when it stops, so the wheel rests on a whole row. CommonDatePopWin puts one wheel of 1 to
 * 30 days in a bottom popup and reports the number of days picked.
 */
package com.valtarel.ido.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Scroller;
import android.widget.TextView;

import com.valtarel.ido.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首尾相接的滚轮：中间一行为选中项，拖动、惯性滑动后对齐到整行
 */
public class LoopView extends View {

    /**
     * Rows shown at once; it also sets the preferred height to five row heights.
     */
    private static final int VISIBLE_COUNT = 5;

    private List<String> items = new ArrayList<String>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint();
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Derived from the text size in the constructor and not changed afterwards.
     */
    private float itemHeight;
    /**
     * Unbounded and may be negative; only its value modulo the list length matters, which is what
     * makes the wheel loop.
     */
    private float offsetY;
    /**
     * Y of the previous touch event, used to turn each ACTION_MOVE into a delta.
     */
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        paint.setTextSize(DisplayUtil.dip2px(context, 18));
        paint.setTextAlign(Paint.Align.CENTER);
        // Example: a text size of 54px gives rows 118.8px tall.
        itemHeight = paint.getTextSize() * 2.2f;
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(DisplayUtil.dip2px(context, 1));
    }

    public void setItems(List<String> items) {
        // The list is kept by reference and offsetY is not reset, so the current position maps
        // onto the new list modulo its size.
        this.items = items;
        invalidate();
    }

    public int getSelectedItem() {
        if (items.isEmpty()) {
            return 0;
        }
        // Java's % keeps the sign of offsetY, so a negative result is shifted up by one list
        // length. Example: 10 items and offsetY of -3 rows give -3 % 10 = -3, returned as 7.
        int index = Math.round(offsetY / itemHeight) % items.size();
        return index < 0 ? index + items.size() : index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec; height asks for five rows, and resolveSize limits that
        // when the parent offers less.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_COUNT), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        // center is the row nearest the middle, and shift is how far that row sits off centre,
        // within about half a row either way, so rows slide smoothly between whole positions.
        int center = Math.round(offsetY / itemHeight);
        float shift = offsetY - center * itemHeight;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Draws one extra row beyond the visible five on each side (i from -3 to 3), so rows
        // entering at the edges are drawn while sliding.
        for (int i = -VISIBLE_COUNT / 2 - 1; i <= VISIBLE_COUNT / 2 + 1; i++) {
            float y = centerY + i * itemHeight - shift;
            // distance reaches 1 three rows from the centre, so alpha fades linearly from 255 at
            // the middle to 0 there; max(0, …) keeps it from going negative.
            float distance = Math.abs(y - centerY) / (itemHeight * (VISIBLE_COUNT / 2 + 1));
            // The double modulo maps negative indexes into range; for example center + i = -1 with
            // 30 items gives 29.
            int index = ((center + i) % items.size() + items.size()) % items.size();
            paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            paint.setAlpha((int) (255 * Math.max(0, 1 - distance)));
            // Subtracting half of ascent + descent centres the glyphs vertically on y instead of
            // putting the baseline there.
            canvas.drawText(items.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
        // Two lines frame the selected middle row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Created on the first event of a gesture and recycled at its end, so a null tracker means
        // no finger is down.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any running fling so a touch grabs the wheel where it is.
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up (y decreasing) increases offsetY, which moves toward later items.
                offsetY += lastY - event.getY();
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Velocity is negated to match the direction of offsetY and halved. The fling
                // starts from offsetY truncated to an int, with limits at half the int range. A
                // zero velocity finishes at once, and computeScroll then snaps.
                scroller.fling(0, (int) offsetY, 0, -velocity / 2, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, offsetY follows it. When it reports finished, snap starts a
        // short scroll to the nearest row, which then plays through this same branch.
        if (scroller.computeScrollOffset()) {
            offsetY = scroller.getCurrY();
            if (scroller.isFinished()) {
                snap();
            }
            invalidate();
        } else if (velocityTracker == null && offsetY != Math.round(offsetY / itemHeight) * itemHeight) {
            snap();
            invalidate();
        }
    }

    private void snap() {
        // target is the nearest whole row. The Scroller works in ints, so the distance is measured
        // from the truncated offsetY. Example: rows 100px and offsetY 260.4 give target 300, and
        // the scroll runs from 260 by 40 over 200 ms.
        float target = Math.round(offsetY / itemHeight) * itemHeight;
        scroller.startScroll(0, (int) offsetY, 0, (int) (target - (int) offsetY), 200);
        // Already on the row in int terms: cancel the scroll and set offsetY exactly, so the
        // inequality check in computeScroll stops snapping again. Example: offsetY 300.3 with
        // target 300.
        if ((int) target == (int) offsetY) {
            scroller.forceFinished(true);
            offsetY = target;
        }
    }

    /**
     * 选择天数的底部弹窗，选中后回调天数
     */
    public static class CommonDatePopWin extends PopupWindow {

        public interface OnOptionPickListener {
            void onOptionPicked(int position);
        }

        /**
         * Number of day labels, numbered 1 to 30.
         */
        private static final int MAX_DAYS = 30;

        /**
         * Used only by show, to skip showing while the activity is finishing.
         */
        private Activity activity;
        private LoopView loopView;
        private OnOptionPickListener onOptionPickListener;

        public CommonDatePopWin(Context context, Activity activity) {
            super(context);
            this.activity = activity;
            // dp is DisplayUtil.dip2px of 1, used as the multiplier for the 44-unit bar height.
            int dp = DisplayUtil.dip2px(context, 1);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(context);
            bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
            TextView cancel = barButton(context, "取消", "#666666");
            TextView title = barButton(context, "悬赏天数", "#333333");
            TextView confirm = barButton(context, "确定", "#FF6A3D");
            // Weights of 1, 2 and 1 at zero width give the title half the bar and each button a
            // quarter.
            bar.addView(cancel, new LinearLayout.LayoutParams(0, 44 * dp, 1));
            bar.addView(title, new LinearLayout.LayoutParams(0, 44 * dp, 2));
            bar.addView(confirm, new LinearLayout.LayoutParams(0, 44 * dp, 1));
            root.addView(bar);
            List<String> days = new ArrayList<String>();
            for (int i = 1; i <= MAX_DAYS; i++) {
                days.add(i + "天");
            }
            loopView = new LoopView(context);
            loopView.setItems(days);
            root.addView(loopView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onOptionPickListener != null) {
                        // getSelectedItem is zero-based while the labels start at 1, so adding 1
                        // gives the number of days, e.g. index 6 gives 7. The popup is dismissed
                        // before the callback runs.
                        onOptionPickListener.onOptionPicked(loopView.getSelectedItem() + 1);
                    }
                }
            });
            setContentView(root);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            // With focus, outside touches enabled and the background drawable below, a tap outside
            // the popup dismisses it.
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }

        private static TextView barButton(Context context, String text, String color) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextSize(16);
            tv.setTextColor(Color.parseColor(color));
            tv.setGravity(Gravity.CENTER);
            return tv;
        }

        public void setOnOptionPickListener(OnOptionPickListener listener) {
            onOptionPickListener = listener;
        }

        public void show(View parent) {
            // Skips showing while the activity is finishing.
            if (!activity.isFinishing()) {
                showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        }
    }
}
