/*
 * A read-only RatingBar that sizes and paints its stars itself instead of using drawables.
 * onMeasure fits numStars stars of starSize, with fixed gaps, inside the padding. onDraw paints
 * each star grey, overlays the on color clipped to the star's filled fraction, then strokes the
 * outline. Colors and star size come from frb_ attributes with built-in defaults, and starPath
 * rebuilds each star into one reused Path.
 */
package com.valtarel.ido.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RatingBar;

import com.valtarel.ido.R;

/**
 * 自己画星星的评分条（只显示）：按评分填充颜色，未满的部分画灰色，带描边
 */
public class FlexibleRatingBar extends RatingBar {

    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    /**
     * Fill colors for the rated and unrated parts, plus the stroke color, read once in the
     * constructor as ARGB ints.
     */
    private int colorFillOn, colorFillOff, colorOutline;
    private int starSize, spacing;

    public FlexibleRatingBar(Context context) {
        this(context, null);
    }

    public FlexibleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlexibleRatingBar);
        colorFillOn = a.getColor(R.styleable.FlexibleRatingBar_frb_colorFillOn, 0xFFFFB400);
        colorFillOff = a.getColor(R.styleable.FlexibleRatingBar_frb_colorFillOff, 0xFFE0E0E0);
        colorOutline = a.getColor(R.styleable.FlexibleRatingBar_frb_colorOutline, 0xFFFFB400);
        starSize = a.getDimensionPixelSize(R.styleable.FlexibleRatingBar_frb_starSize, (int) (16 * density));
        a.recycle();
        // The gap between stars is 3 dp, and the outline stroke is 1 dp wide.
        spacing = (int) (3 * density);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(density);
        outlinePaint.setColor(colorOutline);
        // Indicator mode blocks user input, so only setRating changes the stars.
        setIsIndicator(true);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = getNumStars();
        // Five 16 dp stars at density 2 with no padding give 5*32 + 4*6 = 184 px wide and 32 px
        // tall; resolveSize then applies the parent's limits.
        int width = getPaddingLeft() + getPaddingRight() + n * starSize + (n - 1) * spacing;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float rating = getRating();
        float top = getPaddingTop();
        for (int i = 0; i < getNumStars(); i++) {
            float left = getPaddingLeft() + i * (starSize + spacing);
            starPath(path, left + starSize / 2f, top + starSize / 2f, starSize / 2f);
            fillPaint.setColor(colorFillOff);
            canvas.drawPath(path, fillPaint);
            // Share of star i to fill, clamped to 0..1: a rating of 3.5 fills stars 0 to 2 fully,
            // star 3 by half, and leaves star 4 empty.
            float part = Math.max(0, Math.min(1, rating - i));
            if (part > 0) {
                canvas.save();
                // Clipping to a rectangle that grows from the left edge turns the fraction into a
                // partial horizontal fill; save and restore keep the clip to this star.
                canvas.clipRect(left, top, left + starSize * part, top + starSize);
                fillPaint.setColor(colorFillOn);
                canvas.drawPath(path, fillPaint);
                canvas.restore();
            }
            // The outline is drawn last so it stays visible over both fills.
            canvas.drawPath(path, outlinePaint);
        }
    }

    /**
     * 五角星路径，(cx, cy)为中心，r为外接圆半径
     */
    static void starPath(Path path, float cx, float cy, float r) {
        path.reset();
        // Points alternate between the outer radius at even steps and 0.4 of it at odd steps, 36
        // degrees apart.
        float inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Starting at minus 90 degrees puts the first outer point straight up, because canvas
            // y grows downward.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
