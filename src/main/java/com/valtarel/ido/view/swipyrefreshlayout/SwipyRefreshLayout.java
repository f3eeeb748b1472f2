/*
 * Pull-to-refresh container that stacks its children over the padded area. It takes over vertical
 * drags once the content can scroll no further toward the pull. A drag sets pullingFrom and
 * pullDistance, which dispatchDraw turns into a spinner at the top or bottom edge. Releasing past
 * triggerDistance switches to refreshing and tells the listener which edge was pulled. While
 * refreshing, touches are ignored and the spinner keeps turning until setRefreshing(false) clears
 * it.
 */
package com.valtarel.ido.view.swipyrefreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.valtarel.ido.R;

/**
 * 下拉刷新布局，也可以从底部上拉（加载更多）。里面的列表滚到头后再拉，
 * 超过距离松手就开始刷新并告诉监听者是哪个方向。
 */
public class SwipyRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    /**
     * Finger travel is halved before it becomes pull distance.
     */
    private static final float DRAG_RATE = 0.5f;

    private SwipyRefreshLayoutDirection direction = SwipyRefreshLayoutDirection.TOP;
    /**
     * Edge of the current pull or refresh; null when idle.
     */
    private SwipyRefreshLayoutDirection pullingFrom;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float initialY;
    private float pullDistance;
    private int touchSlop;
    private int triggerDistance;
    private int circleRadius;
    /**
     * Spinner start angle in degrees, tied to the pull while dragging and advanced each frame
     * while refreshing.
     */
    private float rotation;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF arcRect = new RectF();

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A pull of 64dp after DRAG_RATE, which is 128dp of finger travel, triggers a refresh.
        triggerDistance = (int) (64 * density);
        circleRadius = (int) (18 * density);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipyRefreshLayout);
        // A missing attribute reads as 0, which is TOP.
        direction = SwipyRefreshLayoutDirection.getFromInt(a.getInt(R.styleable.SwipyRefreshLayout_srl_direction, 0));
        a.recycle();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        this.direction = direction;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            // A refresh started from code keeps the pulled edge if there is one. Otherwise it uses
            // BOTTOM only when that is the configured direction, and TOP for TOP or BOTH.
            if (pullingFrom == null) {
                pullingFrom = direction == SwipyRefreshLayoutDirection.BOTTOM ? SwipyRefreshLayoutDirection.BOTTOM : SwipyRefreshLayoutDirection.TOP;
            }
            // Opens the spinner to exactly the trigger distance so it shows in full.
            pullDistance = triggerDistance;
        } else {
            pullDistance = 0;
            pullingFrom = null;
        }
        invalidate();
    }

    /**
     * Checks the view and every visible descendant, so any one of them able to scroll in that
     * direction blocks the pull.
     */
    private static boolean canScroll(View view, int dir) {
        if (view.canScrollVertically(dir)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, dir)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean allows(SwipyRefreshLayoutDirection from) {
        return direction == SwipyRefreshLayoutDirection.BOTH || direction == from;
    }

    /** Starts a drag once the finger has moved past the slop in a direction that can pull. */
    private void startDrag(float dy) {
        // Positive dy means the finger moved down, pulling from the top; each edge also requires
        // the content to be at that end.
        if (dy > touchSlop && allows(SwipyRefreshLayoutDirection.TOP) && !canScroll(this, -1)) {
            pullingFrom = SwipyRefreshLayoutDirection.TOP;
            dragging = true;
        } else if (dy < -touchSlop && allows(SwipyRefreshLayoutDirection.BOTTOM) && !canScroll(this, 1)) {
            pullingFrom = SwipyRefreshLayoutDirection.BOTTOM;
            dragging = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never steals touches while disabled, refreshing or empty.
        if (!isEnabled() || refreshing || getChildCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY() - initialY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                // Claiming the down event lets this view get the moves when no child took the
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(ev.getY() - initialY);
                }
                if (dragging) {
                    // Flips the sign for bottom pulls so the distance is positive in the pull
                    // direction.
                    float dy = (ev.getY() - initialY) * (pullingFrom == SwipyRefreshLayoutDirection.TOP ? 1 : -1);
                    // Scaled and capped at 1.5 times the trigger: at density 2 the trigger is
                    // 128px, so a 300px finger move gives 150px, past the trigger and under the
                    // 192px cap. Moving back past the start clamps to 0.
                    pullDistance = Math.max(0, Math.min(dy * DRAG_RATE, triggerDistance * 1.5f));
                    rotation = pullDistance * 3;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real release past the trigger refreshes; a cancel or a short pull snaps
                // back through setRefreshing(false).
                if (dragging && pullDistance >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Captured so the listener gets the edge that was pulled.
                    SwipyRefreshLayoutDirection from = pullingFrom;
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh(from);
                    }
                } else {
                    setRefreshing(false);
                }
                dragging = false;
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child is measured to exactly the padded size, so the children overlap.
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the spinner covers the content.
        super.dispatchDraw(canvas);
        if (pullingFrom == null || pullDistance <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        // For a top pull, the circle's lower edge sits at pullDistance from the top; a bottom pull
        // mirrors this from the bottom edge.
        float cy = pullingFrom == SwipyRefreshLayoutDirection.TOP
                ? pullDistance - circleRadius : getHeight() - pullDistance + circleRadius;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(circleRadius / 6f, 0, circleRadius / 12f, 0x40000000);
        canvas.drawCircle(cx, cy, circleRadius, paint);
        paint.clearShadowLayer();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(circleRadius / 6f);
        paint.setColor(0xFFFF6A3D);
        float r = circleRadius * 0.55f;
        arcRect.set(cx - r, cy - r, cx + r, cy + r);
        // The arc grows with the pull up to 270 degrees at the trigger, e.g. half the trigger
        // distance gives 135; refreshing always draws the full 270.
        float sweep = refreshing ? 270 : Math.min(270, 270 * pullDistance / triggerDistance);
        canvas.drawArc(arcRect, rotation, sweep, false, paint);
        if (refreshing) {
            // Each refreshing frame turns the arc 8 degrees and schedules the next, so the loop
            // runs until refreshing is cleared.
            rotation = (rotation + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
