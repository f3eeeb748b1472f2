/*
 * Lets a header scroll away before the inner list moves, by scrolling this layout itself between 0
 * and the header's height. Touch interception decides who owns a vertical drag. A release fling
 * runs on the Scroller through computeScroll, and an upward fling that reaches the limit is handed
 * to the list through the helper. Each scroll change is reported to the listener with the offset
 * and the maximum.
 */
package com.valtarel.ido.view.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 头部可滚出的布局：第一个子View是头部，之后的标签栏吸顶，最后的ViewPager用match_parent。
 * 向上滑先把头部滚走，头部滚完后交给当前标签页的列表；向下滑时列表到顶后再拉回头部。
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private ScrollableHelper helper = new ScrollableHelper();
    private OnScrollListener onScrollListener;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int touchSlop, minVelocity, maxVelocity;
    /**
     * Header height, which is also the largest scrollY; it is recomputed on each measure and is 0
     * when no header is visible.
     */
    private int maxY;
    private float downX, downY, lastY;
    private boolean dragging;
    /**
     * True when the running fling moves content upward, so its leftover speed should go to the
     * inner list.
     */
    private boolean flingToChild;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minVelocity = vc.getScaledMinimumFlingVelocity();
        maxVelocity = vc.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View head = getChildAt(0);
        if (head != null && head.getVisibility() != GONE) {
            // The header is measured with no height limit. This layout then claims the given
            // height plus the header's: 1000px available and a 300px header measure it at exactly
            // 1300px, so with the header scrolled fully away the rest still fills the 1000px
            // viewport.
            measureChildWithMargins(head, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = head.getMeasuredHeight();
        } else {
            maxY = 0;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // Whether the finger landed on the part of the header still on screen, in
                    // content coordinates.
                    boolean inHead = downY + getScrollY() < maxY;
                    // Take an upward drag only while the header can still scroll away. Take a
                    // downward drag only while the header is partly hidden and either the touch is
                    // on it or the list cannot scroll further up.
                    if ((dy < 0 && getScrollY() < maxY) || (dy > 0 && getScrollY() > 0 && (inHead || helper.isTop()))) {
                        dragging = true;
                        // Resetting lastY here stops the first scrollBy in onTouchEvent from
                        // jumping by the slop distance.
                        lastY = ev.getY();
                    }
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving down (larger y) gives a negative delta, which scrolls the
                    // header back in; scrollTo clamps the result.
                    scrollBy(0, (int) (lastY - ev.getY()));
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                int vy = (int) velocityTracker.getYVelocity();
                if (dragging && Math.abs(vy) > minVelocity) {
                    flingToChild = vy < 0;
                    // Velocity is negated because an upward swipe (negative vy) must increase
                    // scrollY; the fling range is limited to 0..maxY.
                    scroller.fling(0, getScrollY(), 0, -vy, 0, 0, 0, maxY);
                    postInvalidate();
                }
            // UP falls through, so both release and cancel reset the drag flag and recycle the
            // velocity tracker.
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            // Once an upward fling hits the limit, the remaining speed continues inside the list
            // and this fling stops; otherwise the next frame is requested.
            if (flingToChild && getScrollY() >= maxY) {
                helper.fling((int) scroller.getCurrVelocity());
                scroller.abortAnimation();
            } else {
                postInvalidate();
            }
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including scrollBy from drags, passes through here and is clamped to
        // 0..maxY.
        super.scrollTo(x, Math.max(0, Math.min(y, maxY)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t, maxY);
        }
    }
}
