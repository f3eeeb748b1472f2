/*
 * Builds a full-window overlay view once and attaches it to, or detaches it from, the activity's
 * decor view rather than using a dialog. The Builder collects the activity, items and listener,
 * and the private constructor copies them and builds the whole view tree immediately. The showing
 * flag makes show and hide idempotent, so repeated calls neither add the view twice nor try to
 * remove a view that is not attached.
 */
package com.valtarel.ido.ui.reward.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtarel.ido.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 盖在Activity上的菜单：半透明背景，底部一排图标加文字的选项和关闭按钮。
 * 点选项后关闭并回调位置，点背景或关闭按钮只关闭。
 */
public class PopMenu {

    private Activity activity;
    private List<PopMenuItem> items;
    private PopMenuItemListener listener;
    private FrameLayout rootView;
    private boolean showing;

    private PopMenu(Builder builder) {
        activity = builder.activity;
        items = builder.items;
        listener = builder.listener;
        buildView();
    }

    private void buildView() {
        // All sizes below are multiples of this pixel count for one dip, so they scale with screen
        // density.
        int dp = DisplayUtil.dip2px(activity, 1);
        rootView = new FrameLayout(activity);
        // In ARGB, alpha 0xCC is 204 of 255, so the white background is about 80% opaque.
        rootView.setBackgroundColor(0xCCFFFFFF);
        // Being clickable, the background takes the touches that would otherwise reach the
        // activity underneath, and a tap on it closes the menu.
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout row = new LinearLayout(activity);
        // Each item gets width 0 and weight 1, so n items split the row evenly; four items each
        // take a quarter.
        for (int i = 0; i < items.size(); i++) {
            PopMenuItem item = items.get(i);
            TextView tv = new TextView(activity);
            tv.setText(item.getTitle());
            tv.setTextSize(14);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setGravity(Gravity.CENTER);
            // Items without a drawable show text only; setBounds is needed because
            // setCompoundDrawables draws with the bounds already set, unlike the intrinsic-bounds
            // variant.
            if (item.getDrawable() != null) {
                item.getDrawable().setBounds(0, 0, 56 * dp, 56 * dp);
                tv.setCompoundDrawables(null, item.getDrawable(), null, null);
                tv.setCompoundDrawablePadding(8 * dp);
            }
            final int position = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hidden before the callback runs, so a listener that shows the menu again
                    // finds showing false and the view is re-added.
                    hide();
                    if (listener != null) {
                        listener.onItemClick(PopMenu.this, position);
                    }
                }
            });
            row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        panel.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextSize(30);
        close.setTextColor(Color.parseColor("#999999"));
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(56 * dp, 56 * dp);
        closeParams.topMargin = 24 * dp;
        panel.addView(close, closeParams);
        // Bottom gravity inside the full-window frame places the row and the close button at the
        // bottom of the screen, 24 dp above the edge.
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        panelParams.bottomMargin = 24 * dp;
        rootView.addView(panel, panelParams);
    }

    public void show() {
        if (showing) {
            return;
        }
        // The decor view is the window's top-level view, so the overlay covers the whole window,
        // not just the content area.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public void hide() {
        if (!showing) {
            return;
        }
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        showing = false;
    }

    public static class Builder {
        private Activity activity;
        private List<PopMenuItem> items = new ArrayList<PopMenuItem>();
        private PopMenuItemListener listener;

        public Builder attachToActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder addMenuItem(PopMenuItem item) {
            items.add(item);
            return this;
        }

        public Builder setOnItemClickListener(PopMenuItemListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * attachToActivity must be called first, because the constructor immediately uses the
         * activity to create views.
         */
        public PopMenu build() {
            return new PopMenu(this);
        }
    }
}
