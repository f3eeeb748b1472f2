/*
 * Draws a display-only row of five shapes, the first star of them in one color and the rest in
 * another, with no touch handling. Sizes come from the screen density, and the measured size adds
 * padding. For each shape, FlexibleRatingBar.starPath fills the shared path from a centre point
 * and half the shape size before it is drawn.
 */
package com.valtarel.ido.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 一排五颗星，前star颗点亮（只显示）
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    private int star;
    private int starSize, spacing;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 14 and 3 density-independent units, truncated to whole pixels.
        starSize = (int) (14 * density);
        spacing = (int) (3 * density);
    }

    public void setStar(int star) {
        // Clamped to 0..5, so 7 lights all five and -1 lights none.
        this.star = Math.max(0, Math.min(star, STAR_COUNT));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: shapes of 28px and spacing of 6px give a width of 5*28 + 4*6 = 164
        // plus padding.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * spacing;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + spacing);
            FlexibleRatingBar.starPath(path, left + starSize / 2f, getPaddingTop() + starSize / 2f, starSize / 2f);
            paint.setColor(i < star ? 0xFFFFB400 : 0xFFE0E0E0);
            canvas.drawPath(path, paint);
        }
    }
}
