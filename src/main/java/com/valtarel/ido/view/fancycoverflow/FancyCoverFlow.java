/*
 * Gives the deprecated Gallery a cover-flow look by enabling static child transformations. For
 * each child, getChildStaticTransformation derives a signed, clamped distance from the gallery's
 * center. It then blends alpha, saturation, Y-axis rotation and scale toward their unselected
 * values. Saturation is not a Transformation property, so it is pushed into
 * FancyCoverFlowItemWrapper, which draws its single child through a color-filtered layer. The
 * setters only store values and do not trigger a redraw.
 */
package com.valtarel.ido.view.fancycoverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * 封面流：离中心越远的项越透明、越灰、越小，可绕Y轴倾斜。
 * actionDistance为Integer.MAX_VALUE时，离开中心一项宽度就达到全部效果。
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

    /**
     * Values an item takes at a full action distance from center; between there and center, each
     * is blended linearly from 1.
     */
    private float unselectedAlpha = 0.3f;
    private float unselectedSaturation = 0f;
    private float unselectedScale = 0.75f;
    private int maxRotation = 75;
    private float scaleDownGravity = 0.5f;
    /**
     * Integer.MAX_VALUE is a marker meaning one child width, not a literal distance.
     */
    private int actionDistance = Integer.MAX_VALUE;
    private Camera camera = new Camera();

    public FancyCoverFlow(Context context) {
        this(context, null);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, Gallery never calls getChildStaticTransformation and no effect appears.
        setStaticTransformationsEnabled(true);
    }

    public void setUnselectedAlpha(float unselectedAlpha) {
        this.unselectedAlpha = unselectedAlpha;
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    /**
     * @param scaleDownGravity 缩小时固定的竖直位置，0顶部，0.5中间，1底部
     */
    public void setScaleDownGravity(float scaleDownGravity) {
        this.scaleDownGravity = scaleDownGravity;
    }

    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int width = child.getWidth();
        int height = child.getHeight();
        // A child that has not been laid out gets no transformation; this also avoids dividing by
        // a zero width in the default distance.
        if (width == 0) {
            return false;
        }
        // The center of the content area between paddings, compared below with the child's center
        // measured from its left edge.
        float coverFlowCenter = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f + getPaddingLeft();
        float childCenter = child.getLeft() + width / 2f;
        float distance = actionDistance == Integer.MAX_VALUE ? width : actionDistance;
        // amount is clamped to -1..1 and is positive for children left of center. For example, a
        // 200px child centered 100px left of center gives 0.5, which with the defaults yields
        // alpha 1-0.5*0.7=0.65, rotation 37.5 degrees and scale 0.875.
        float amount = Math.max(-1, Math.min(1, (coverFlowCenter - childCenter) / distance));
        float abs = Math.abs(amount);

        // clear drops any earlier alpha and matrix left in t before new values are set.
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        t.setAlpha(1 - abs * (1 - unselectedAlpha));
        if (child instanceof FancyCoverFlowItemWrapper) {
            ((FancyCoverFlowItemWrapper) child).setSaturation(1 - abs * (1 - unselectedSaturation));
        }
        Matrix matrix = t.getMatrix();
        // Camera rotates about the origin, so the matrix first moves the child's center to the
        // origin and then back.
        if (maxRotation != 0) {
            camera.save();
            camera.rotateY(maxRotation * amount);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-width / 2f, -height / 2f);
            matrix.postTranslate(width / 2f, height / 2f);
        }
        float scale = 1 - abs * (1 - unselectedScale);
        // Scaling pivots at the horizontal center and at scaleDownGravity of the height, so a
        // value of 1 keeps the bottom edge fixed.
        matrix.postScale(scale, scale, width / 2f, height * scaleDownGravity);
        return true;
    }

    public static class LayoutParams extends Gallery.LayoutParams {
        public LayoutParams(int w, int h) {
            super(w, h);
        }
    }

    /**
     * 包住每一项，按饱和度画它
     */
    static class FancyCoverFlowItemWrapper extends ViewGroup {
        /**
         * Its color filter carries the current saturation, and it is used only as the layer paint
         * in dispatchDraw.
         */
        private Paint paint = new Paint();
        private float saturation = 1;

        FancyCoverFlowItemWrapper(Context context) {
            super(context);
        }

        void setSaturation(float saturation) {
            // The filter is rebuilt only when the value changes, because this runs for each child
            // on every gallery draw.
            if (saturation != this.saturation) {
                this.saturation = saturation;
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(saturation);
                paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Expects exactly one child, the item added by FancyCoverFlowAdapter; the child is
            // measured with the wrapper's own specs, and the wrapper takes its size.
            View child = getChildAt(0);
            child.measure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(child.getMeasuredWidth(), child.getMeasuredHeight());
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            getChildAt(0).layout(0, 0, r - l, b - t);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // At full saturation, the offscreen layer is skipped; below 1, the child is drawn into
            // a layer composited through the saturation filter.
            if (saturation < 1) {
                canvas.saveLayer(0, 0, getWidth(), getHeight(), paint);
                super.dispatchDraw(canvas);
                canvas.restore();
            } else {
                super.dispatchDraw(canvas);
            }
        }
    }
}
