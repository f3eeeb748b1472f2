/*
 * Builds one tab per page of a ViewPager's adapter inside an inner strip and keeps the tabs in
 * step with the pager. A listener installed on the pager moves the indicator, scrolls to keep the
 * current tab centered and recolors the selected title. It then forwards every callback to the
 * optional user listener. Tapping a tab selects its page.
 */
package com.valtarel.ido.view.smarttablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtarel.ido.R;

/**
 * 与ViewPager联动的标签栏：标题取自adapter的getPageTitle，选中标签下方画指示条，点击标签切换页面
 */
public class SmartTabLayout extends HorizontalScrollView {

    private TabStrip tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener userListener;
    /**
     * -1 means the built-in TextView tab is used instead of an inflated layout.
     */
    private int tabLayoutId = -1, tabTextViewId = -1;
    private int indicatorColor, indicatorThickness, selectedTextColor, defaultTextColor;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least this view's width, so the equal-weight tabs share the
        // full width when they fit.
        setFillViewport(true);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmartTabLayout);
        // Defaults: 2dp indicator thickness, and selected text in the indicator color unless set.
        indicatorColor = a.getColor(R.styleable.SmartTabLayout_stl_indicatorColor, 0xFFFF6A3D);
        indicatorThickness = a.getDimensionPixelSize(R.styleable.SmartTabLayout_stl_indicatorThickness, (int) (2 * density));
        selectedTextColor = a.getColor(R.styleable.SmartTabLayout_stl_selectedTextColor, indicatorColor);
        defaultTextColor = a.getColor(R.styleable.SmartTabLayout_stl_defaultTextColor, 0xFF666666);
        a.recycle();
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param iconId 为-1时没有图标
     */
    public void setCustomTabView(int layoutResId, int textViewId, int iconId) {
        // Only read by setViewPager, so call this before it; tabs already built keep their look.
        tabLayoutId = layoutResId;
        tabTextViewId = textViewId;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        userListener = listener;
    }

    /**
     * Needs the pager's adapter to be set already; the tabs are rebuilt from its count and page
     * titles.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            TextView title;
            if (tabLayoutId != -1) {
                tab = LayoutInflater.from(getContext()).inflate(tabLayoutId, tabStrip, false);
                // Null when the inflated layout has no view with that id, in which case the tab
                // shows no title.
                title = (TextView) tab.findViewById(tabTextViewId);
            } else {
                title = new TextView(getContext());
                title.setGravity(Gravity.CENTER);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tab = title;
            }
            if (title != null) {
                title.setText(adapter.getPageTitle(i));
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 gives every tab the same share of the strip.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabStrip.setPosition(position, positionOffset);
                View tab = tabStrip.getChildAt(position);
                if (tab != null) {
                    // Centers the tab and slides toward the next one as the page moves: with a
                    // 400px view, a tab at 200px that is 100px wide and an offset of 0.5, the
                    // target is 200 - 150 + 50 = 100.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2 + (int) (tab.getWidth() * positionOffset), 0);
                }
                if (userListener != null) {
                    userListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                tabStrip.setPosition(position, 0);
                setSelectedTab(position);
                if (userListener != null) {
                    userListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (userListener != null) {
                    userListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Syncs the indicator and colors to the page the pager already shows, before any scroll
        // happens.
        tabStrip.setPosition(pager.getCurrentItem(), 0);
        setSelectedTab(pager.getCurrentItem());
    }

    private void setSelectedTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            // With a custom layout the title is looked up by id; otherwise the tab is itself the
            // TextView.
            View title = tabTextViewId != -1 ? tab.findViewById(tabTextViewId) : tab;
            if (title instanceof TextView) {
                ((TextView) title).setTextColor(i == position ? selectedTextColor : defaultTextColor);
            }
        }
    }

    private class TabStrip extends LinearLayout {
        private Paint paint = new Paint();
        private int position;
        private float offset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default, and the indicator is drawn there.
            setWillNotDraw(false);
        }

        void setPosition(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // A missing child at this position draws nothing.
            View tab = getChildAt(position);
            if (tab == null) {
                return;
            }
            float left = tab.getLeft(), right = tab.getRight();
            View next = getChildAt(position + 1);
            // The left and right edges move linearly toward the next tab: a tab spanning 0..100,
            // with the next at 100..200 and an offset of 0.25, draws the bar from 25 to 125.
            if (offset > 0 && next != null) {
                left += (next.getLeft() - left) * offset;
                right += (next.getRight() - right) * offset;
            }
            paint.setColor(indicatorColor);
            // The bar sits on the strip's bottom edge and is indicatorThickness pixels tall.
            canvas.drawRect(left, getHeight() - indicatorThickness, right, getHeight(), paint);
        }
    }
}
