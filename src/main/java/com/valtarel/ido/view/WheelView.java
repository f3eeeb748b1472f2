/*
 * A ScrollView wheel whose content is one column of TextViews: offset blank rows, then the items,
 * then offset blank rows, so the first and last items can reach the middle row. Height is fixed at
 * 2*offset+1 rows, and the highlighted row is the scroll position in rows plus offset. Scrolling
 * recolors the highlight as it goes. 80 ms after the last scroll change or touch release,
 * settleTask snaps to a whole row and, for scrolls the user started, reports the selection once.
 * setOffset must come before setItems, which builds the blank rows.
 */
package com.valtarel.ido.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器。上下各留offset个空行，中间一行为选中项，停下时对齐到整行。
 * 回调的selectedIndex = 列表下标 + offset。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private LinearLayout views;
    private List<String> items = new ArrayList<String>();
    /**
     * Blank rows above and below the items; the visible height is 2*offset+1 rows.
     */
    private int offset = 1;
    /**
     * Measured once from the first row ever added and reused for all rows and later setItems
     * calls; 0 until then.
     */
    private int itemHeight;
    /**
     * Child index of the highlighted row, that is the list index plus offset.
     */
    private int selectedIndex = 1;
    private boolean touching;
    /**
     * Set on touch down and cleared when settleTask reports, so scrolls started by setSeletion
     * never call the listener.
     */
    private boolean userScrolled;
    private OnWheelViewListener onWheelViewListener;
    private Paint linePaint = new Paint();

    private Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            // Waits while a finger is down, because release posts the task again; itemHeight 0
            // means no rows exist yet.
            if (touching || itemHeight == 0) {
                return;
            }
            int y = getScrollY();
            int index = Math.round((float) y / itemHeight);
            // Not aligned: scroll to the row and return. That scroll change posts settleTask
            // again, which then finds the view aligned. Example: rows 60px and y 130 give index 2,
            // so it scrolls to 120.
            if (y != index * itemHeight) {
                scrollTo(0, index * itemHeight);
                return;
            }
            setSelected(index);
            if (userScrolled) {
                userScrolled = false;
                if (onWheelViewListener != null) {
                    // Subtracting offset turns the child index back into a list index.
                    onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex - offset));
                }
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // No overscroll glow or bounce past the first or last row.
        setOverScrollMode(OVER_SCROLL_NEVER);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        linePaint.setColor(Color.parseColor("#FF6A3D"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // Copied, so later changes to the caller's list do not reach items.
        items = new ArrayList<String>(list);
        views.removeAllViews();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < offset; i++) {
            rows.add("");
        }
        rows.addAll(items);
        for (int i = 0; i < offset; i++) {
            rows.add("");
        }
        for (String row : rows) {
            TextView tv = new TextView(getContext());
            tv.setText(row);
            tv.setTextSize(20);
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER);
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            tv.setPadding(padding, padding, padding, padding);
            views.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            if (itemHeight == 0) {
                // measure(0, 0) passes UNSPECIFIED for both axes, giving the row's natural height
                // of text plus padding.
                tv.measure(0, 0);
                itemHeight = tv.getMeasuredHeight();
            }
        }
        // Moves the highlight to the first item without scrolling.
        setSelected(0);
    }

    /**
     * @param position 列表下标，超出范围时取最近的一项；不回调监听
     */
    public void setSeletion(int position) {
        // Example: with 5 items, position 9 becomes 4 and -2 becomes 0.
        final int p = Math.max(0, Math.min(position, items.size() - 1));
        setSelected(p);
        // Posted so the scroll runs after layout, when the content has its height and scrollTo is
        // not clamped.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, p * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        onWheelViewListener = listener;
    }

    /**
     * @param index 列表下标
     */
    private void setSelected(int index) {
        // Clamps to the rows of the first and last items; with offset 1 and 5 items, index -1
        // gives 1 and index 10 gives 5.
        selectedIndex = Math.max(offset, Math.min(index + offset, items.size() - 1 + offset));
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            // Once rows are measured, the height is forced to exactly 2*offset+1 rows; for example
            // offset 1 and 60px rows give 180px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                userScrolled = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                removeCallbacks(settleTask);
                postDelayed(settleTask, 80);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight > 0) {
            // t / itemHeight is the row at the top of the viewport; setSelected adds offset, which
            // makes it the middle row.
            setSelected(Math.round((float) t / itemHeight));
        }
        // Each scroll change pushes settleTask back, so it runs only once scrolling has been still
        // for 80 ms.
        removeCallbacks(settleTask);
        postDelayed(settleTask, 80);
    }

    @Override
    public void fling(int velocityY) {
        // Flings at a third of the speed, so they travel fewer rows.
        super.fling(velocityY / 3);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawing is in content coordinates, so adding scrollY keeps the two lines around the
        // middle row of the viewport.
        float top = getScrollY() + itemHeight * offset;
        float bottom = top + itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }
}
