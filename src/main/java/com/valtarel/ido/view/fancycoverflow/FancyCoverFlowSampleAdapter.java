/*
 * Supplies an endless sequence of three colored cards. Each card is a TextView with a diagonal
 * gradient, rounded corners and a centered white title, repeating by position modulo three.
 */
package com.valtarel.ido.view.fancycoverflow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtarel.ido.utils.DisplayUtil;

/**
 * 首页的封面流：几张循环的彩色卡片
 */
public class FancyCoverFlowSampleAdapter extends FancyCoverFlowAdapter {

    private static final String[] TITLES = {"热门", "推荐", "精选"};
    private static final int[][] COLORS = {{0xFFFF8A65, 0xFFFF5722}, {0xFF4FC3F7, 0xFF0288D1}, {0xFF81C784, 0xFF388E3C}};

    private Context context;

    public FancyCoverFlowSampleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE makes the flow effectively endless; positions map back to three
        // entries by modulo, so position 4 shows the second title and colors.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return TITLES[position % TITLES.length];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getCoverFlowItem(int position, View reusableView, ViewGroup parent) {
        // A reused TextView gets all of its styling, text and size set again below, so it shows
        // only the new position.
        TextView card = reusableView instanceof TextView ? (TextView) reusableView : new TextView(context);
        int index = position % TITLES.length;
        // Each call builds a fresh gradient drawable rather than sharing one, so cards do not
        // share a mutable background.
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TL_BR, COLORS[index]);
        bg.setCornerRadius(DisplayUtil.dip2px(context, 8));
        card.setBackground(bg);
        card.setText(TITLES[index]);
        card.setTextColor(Color.WHITE);
        card.setTextSize(20);
        card.setGravity(Gravity.CENTER);
        // This 200x110dp size is read by FancyCoverFlowAdapter and copied onto the wrapper.
        card.setLayoutParams(new FancyCoverFlow.LayoutParams(DisplayUtil.dip2px(context, 200), DisplayUtil.dip2px(context, 110)));
        return card;
    }
}
