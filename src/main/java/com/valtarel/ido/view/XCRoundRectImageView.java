/*
 * Clips the ImageView's drawing to a rounded rectangle inside its padding, with a corner radius
 * fixed at construction.
 */
package com.valtarel.ido.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片
 */
public class XCRoundRectImageView extends ImageView {

    private Path path = new Path();
    private RectF rect = new RectF();
    private float radius;

    public XCRoundRectImageView(Context context) {
        this(context, null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 8dp in pixels; for example, density 2 gives a 16px corner.
        radius = 8 * getResources().getDisplayMetrics().density;
        setAdjustViewBounds(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reset and rebuilt on every draw so the clip follows the current size and
        // padding; without the reset, rounded rectangles would pile up on the path.
        path.reset();
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Save and restore bracket the clip so it does not carry into later drawing on the same
        // canvas.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
