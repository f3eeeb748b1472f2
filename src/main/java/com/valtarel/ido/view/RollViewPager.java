/*
 * An image ViewPager that advances by itself. With more than one URL the adapter reports
 * Integer.MAX_VALUE pages and picks each image by position modulo the image count, so advancing
 * keeps wrapping around; the dots use position modulo the dot count. A Handler posts rollTask
 * every 3 seconds while rolling. Touch down removes the task and touch up or cancel posts it
 * again; detach removes it and attach restarts it. A tap with no movement beyond the touch slop
 * reports the raw page position.
 */
package com.valtarel.ido.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片广告，下方圆点指示当前页；按住时暂停，点击（未拖动）回调当前位置。
 * 位置不断增加以便循环，回调的是原始位置，调用方对图片数取余。
 */
public class RollViewPager extends ViewPager {

    /**
     * Milliseconds between automatic advances, and also the pause after a touch ends.
     */
    private static final long ROLL_DELAY = 3000;

    public interface IOnItemClickListener {
        void onItemClick(int position);
    }

    private List<String> imageUrls = new ArrayList<String>();
    private ImageLoader imageLoader;
    private List<ImageView> pointList;
    private IOnItemClickListener onItemClickListener;
    /**
     * Set by startRoll and never cleared here; decides whether touch release and reattaching
     * resume rolling.
     */
    private boolean rolling;
    private float downX, downY;
    private boolean dragged;
    private int touchSlop;
    private Handler handler = new Handler();
    /**
     * Advances only when there are at least two pages, but always posts itself again, so the timer
     * keeps running even with one image.
     */
    private Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            handler.postDelayed(this, ROLL_DELAY);
        }
    };

    public RollViewPager(Context context) {
        this(context, null);
    }

    public RollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The dots update on every page selection, whether it comes from rollTask or a swipe.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
    }

    public void setImageUrls(List<String> urls, ImageLoader loader) {
        // Auto-advance stops during the swap and resumes only on the next startRoll, touch release
        // or reattach.
        handler.removeCallbacks(rollTask);
        // A null list is treated as empty, which gives a page count of 0.
        imageUrls = urls == null ? new ArrayList<String>() : urls;
        imageLoader = loader;
        // starts at page 0: a jump far into the endless count makes ViewPager walk every page between
        setAdapter(new RollAdapter());
    }

    public void setPointList(List<ImageView> pointList) {
        this.pointList = pointList;
        // Marks the dot for the current page right away, since onPageSelected fires only on later
        // page changes.
        updatePoints(getCurrentItem());
    }

    public void startRoll() {
        rolling = true;
        handler.removeCallbacks(rollTask);
        handler.postDelayed(rollTask, ROLL_DELAY);
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void updatePoints(int position) {
        if (pointList == null || pointList.isEmpty()) {
            return;
        }
        // Example: position 7 with 3 dots highlights dot 1.
        int current = position % pointList.size();
        for (int i = 0; i < pointList.size(); i++) {
            pointList.get(i).setBackgroundResource(i == current ? R.drawable.ic_lb_xuanzhong : R.drawable.dot_normal);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Pauses auto-advance while a finger is down.
                handler.removeCallbacks(rollTask);
                downX = ev.getX();
                downY = ev.getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement past the touch slop on either axis turns the gesture into a drag, not a
                // tap.
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged && onItemClickListener != null && !imageUrls.isEmpty()) {
                    // Reports the raw endless position: with 3 images, page 5 reports 5, and the
                    // caller takes 5 % 3 = 2.
                    onItemClickListener.onItemClick(getCurrentItem());
                }
            // ACTION_UP falls through to here, so every gesture end posts rollTask again;
            // ACTION_DOWN removed the earlier one, so only one stays pending.
            case MotionEvent.ACTION_CANCEL:
                if (rolling) {
                    handler.postDelayed(rollTask, ROLL_DELAY);
                }
                break;
        }
        // Events still reach ViewPager, so swiping keeps working alongside the tap detection.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the pending advance so nothing fires while the view is off screen.
        handler.removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // startRoll removes any pending task before posting, so reattaching never leaves two tasks
        // running.
        if (rolling) {
            startRoll();
        }
    }

    private class RollAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Zero or one image gives the real count and no looping; more gives MAX_VALUE.
            return imageUrls.size() > 1 ? Integer.MAX_VALUE : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            NetworkImageView imageView = new NetworkImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setDefaultImageResId(R.drawable.default_image);
            // Position modulo the image count picks the URL, and the default image shows until it
            // loads.
            imageView.setImageUrl(imageUrls.get(position % imageUrls.size()), imageLoader);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
