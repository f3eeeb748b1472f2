/*
 * Animates one full turn around a vertical axis through a given center, using a Camera to build a
 * perspective matrix each frame. The direction is chosen at construction, and the duration is
 * fixed at 800 ms.
 */
package com.valtarel.ido.view.rotate;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕中心Y轴翻转一圈的3D动画
 */
public class RotateAnimation extends Animation {

    public interface InterpolatedTimeListener {
        void interpolatedTime(float interpolatedTime);
    }

    private static final long DURATION = 800;

    private final float centerX;
    private final float centerY;
    private final boolean clockwise;
    private Camera camera;

    /**
     * @param clockwise true顺时针，false逆时针
     */
    public RotateAnimation(float centerX, float centerY, boolean clockwise) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.clockwise = clockwise;
        setDuration(DURATION);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera is created only here, so applyTransformation needs initialize to have run
        // first.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The angle grows linearly with interpolated time; for example, at 0.25 a counterclockwise
        // turn is at -90 degrees, edge-on to the viewer.
        float degrees = (clockwise ? 360 : -360) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Camera rotates about the origin, so these translations move the pivot to centerX,
        // centerY.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
