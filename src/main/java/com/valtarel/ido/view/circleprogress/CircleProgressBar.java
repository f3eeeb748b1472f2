/*
 * Draws an indeterminate spinner: a round-capped arc that grows and shrinks while it rotates,
 * driven only by the time elapsed since construction. Each draw derives the arc from uptime and
 * picks a color from how many 1332 ms cycles have passed. While the view and its window are
 * visible, each draw schedules the next frame. setColorSchemeResources replaces the color list.
 */
package com.valtarel.ido.view.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Material风格的转圈：圆弧一边旋转一边伸缩，每转一圈换一种颜色
 */
public class CircleProgressBar extends View {

    /**
     * Length of one grow-and-shrink cycle in milliseconds; each completed cycle moves to the next
     * color.
     */
    private static final long CYCLE = 1332;

    private int[] colors = {0xFFFF6A3D};
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private long startTime = SystemClock.uptimeMillis();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setColorSchemeResources(int... colorResIds) {
        int[] values = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            values[i] = getResources().getColor(colorResIds[i]);
        }
        // An empty argument keeps the previous colors, so colors is never empty and the modulo in
        // onDraw cannot divide by zero.
        if (values.length > 0) {
            colors = values;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 40dp, kept only as far as the measure specs allow.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long elapsed = SystemClock.uptimeMillis() - startTime;
        int cycle = (int) (elapsed / CYCLE);
        // t is the fraction through the current cycle, and sweep runs from 20 degrees up to 270 at
        // t=0.5 and back; for example, t=0.25 gives about 20+250*0.707, roughly 197 degrees.
        float t = (elapsed % CYCLE) / (float) CYCLE;
        float sweep = 20 + 250 * (float) Math.sin(Math.PI * t);
        // The start angle adds a steady rotation of 0.3 degrees per millisecond to one extra turn
        // per cycle.
        float start = (elapsed * 0.3f) % 360 + 360 * t;
        float inset = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Centers a square on the smaller side and insets it by the stroke width so the stroke is
        // not cut off at the edges.
        rect.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        paint.setColor(colors[cycle % colors.length]);
        canvas.drawArc(rect, start, sweep, false, paint);
        // The frame loop stops while hidden and resumes on the next draw.
        if (getVisibility() == VISIBLE && getWindowVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
