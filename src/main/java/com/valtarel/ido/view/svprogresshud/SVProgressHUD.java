/*
 * Builds a full-screen overlay once in the constructor: a dimmed or clear frame holding a rounded
 * box with a ring and a message. It is shown by adding it to the activity's decor view. Show, text
 * changes and dismiss all go through runOnUi, which runs the work directly on the main thread or
 * posts it there otherwise. The showing flag keeps the overlay from being added twice or removed
 * when absent.
 */
package com.valtarel.ido.view.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtarel.ido.utils.DisplayUtil;
import com.valtarel.ido.view.svprogresshud.listener.OnDismissListener;

/**
 * 盖在Activity上的进度提示：圆环进度加一行文字，带遮罩。可以在任意线程调用。
 */
public class SVProgressHUD {

    public enum SVProgressHUDMaskType {
        /** 不遮挡，下面的界面仍可点击 */
        None,
        /** 透明遮罩，挡住点击 */
        Clear,
        /** 半透明黑色遮罩，挡住点击 */
        Black
    }

    private ViewGroup decorView;
    private FrameLayout rootView;
    private SVCircleProgressBar progressBar;
    private TextView tvMsg;
    private OnDismissListener onDismissListener;
    /**
     * Bound to the main looper, so posts from any thread run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean showing;

    public SVProgressHUD(Context context) {
        // The context must be an Activity; the overlay attaches to its window's decor view.
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        // Pixels per dp, used to scale the fixed dp sizes below.
        int dp = DisplayUtil.dip2px(context, 1);
        rootView = new FrameLayout(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(20 * dp, 20 * dp, 20 * dp, 16 * dp);
        box.setMinimumWidth(120 * dp);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xDD000000);
        bg.setCornerRadius(8 * dp);
        box.setBackground(bg);
        progressBar = new SVCircleProgressBar(context);
        box.addView(progressBar, new LinearLayout.LayoutParams(48 * dp, 48 * dp));
        tvMsg = new TextView(context);
        tvMsg.setTextColor(Color.WHITE);
        tvMsg.setTextSize(14);
        tvMsg.setPadding(0, 10 * dp, 0, 0);
        box.addView(tvMsg);
        rootView.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public SVCircleProgressBar getProgressBar() {
        return progressBar;
    }

    public void showWithProgress(final String text, final SVProgressHUDMaskType maskType) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // A clickable root consumes touches, blocking the screen below for Clear and
                // Black; None lets them pass through.
                rootView.setClickable(maskType != SVProgressHUDMaskType.None);
                rootView.setBackgroundColor(maskType == SVProgressHUDMaskType.Black ? 0x80000000 : Color.TRANSPARENT);
                tvMsg.setText(text);
                // Repeated calls while visible only update the mask and the text.
                if (!showing) {
                    decorView.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    showing = true;
                }
            }
        });
    }

    public void setText(final String text) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                tvMsg.setText(text);
            }
        });
    }

    public void dismiss() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // Dismissing a hidden HUD does nothing, so the listener fires once per actual
                // removal.
                if (!showing) {
                    return;
                }
                decorView.removeView(rootView);
                showing = false;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(SVProgressHUD.this);
                }
            }
        });
    }

    private void runOnUi(Runnable runnable) {
        // From a background thread the work runs later, in posting order, so a show followed by a
        // dismiss still ends hidden.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * 圆环进度，0-100
     */
    public static class SVCircleProgressBar extends View {
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private RectF rect = new RectF();
        private int progress;

        public SVCircleProgressBar(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        }

        public void setProgress(int progress) {
            // Clamped to 0..100; postInvalidate lets this be called off the UI thread.
            this.progress = Math.max(0, Math.min(100, progress));
            postInvalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Inset by the stroke width so the ring's stroke is not clipped at the view edges.
            float inset = paint.getStrokeWidth();
            rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
            paint.setColor(0x55FFFFFF);
            canvas.drawArc(rect, 0, 360, false, paint);
            paint.setColor(Color.WHITE);
            // Starts at 12 o'clock (-90 degrees) and sweeps clockwise in proportion, e.g. progress
            // 25 gives 90 degrees.
            canvas.drawArc(rect, -90, 360 * progress / 100f, false, paint);
        }
    }
}
