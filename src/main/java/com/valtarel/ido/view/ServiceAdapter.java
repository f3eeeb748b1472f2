/*
 * Grid adapter with two modes, fixed at construction. With a trades list it shows each trade's
 * icon, loaded from its URL, and its name. Without one it shows the fixed NAMES list, each over a
 * colored circle drawn in code. Cells are LinearLayouts built in code that hold an ImageView and
 * then a TextView, and getView reuses convertView by reading those two children by position.
 */
package com.valtarel.ido.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.ImageLoadUtil;
import com.valtarel.ido.R;
import com.valtarel.ido.bean.itemTrade;
import com.valtarel.ido.utils.DisplayUtil;

import java.util.List;

/**
 * 服务类别/行业的宫格：图标加名称
 */
public class ServiceAdapter extends BaseAdapter {

    /**
     * Default labels, used only when trades is null.
     */
    private static final String[] NAMES = {"家政", "跑腿", "维修", "购票", "招聘",
            "求合作", "求职", "广告", "兴趣教育", "交友"};
    /**
     * Circle colors cycle through these five; for example position 7 uses index 2.
     */
    private static final int[] COLORS = {0xFFFF6A3D, 0xFF4FC3F7, 0xFF66BB6A, 0xFFFFB300, 0xFFAB47BC};

    private Context context;
    private List<itemTrade> trades;

    public ServiceAdapter(Context context) {
        this.context = context;
    }

    public ServiceAdapter(Context context, List<itemTrade> trades) {
        this.context = context;
        this.trades = trades;
    }

    @Override
    public int getCount() {
        // A non-null empty list gives zero cells, not the defaults.
        return trades != null ? trades.size() : NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return trades != null ? trades.get(position) : NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int dp = DisplayUtil.dip2px(context, 1);
        // convertView is cast on the basis that it is a cell this adapter built, so getChildAt(0)
        // and getChildAt(1) match the icon and the name.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 12 * dp, 0, 12 * dp);
            cell.addView(new ImageView(context), new LinearLayout.LayoutParams(44 * dp, 44 * dp));
            TextView name = new TextView(context);
            name.setTextColor(Color.parseColor("#333333"));
            name.setTextSize(13);
            name.setPadding(0, 6 * dp, 0, 0);
            cell.addView(name);
        }
        ImageView icon = (ImageView) cell.getChildAt(0);
        TextView name = (TextView) cell.getChildAt(1);
        if (trades != null) {
            // A recycled cell keeps its last image and background, so each branch clears what the
            // other one sets.
            icon.setBackground(null);
            ImageLoadUtil.displayImage(icon, trades.get(position).tradeIcon, R.drawable.default_image);
            name.setText(trades.get(position).tradeName);
        } else {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(COLORS[position % COLORS.length]);
            // Clears any loaded image so only the circle shows.
            icon.setImageDrawable(null);
            icon.setBackground(circle);
            name.setText(NAMES[position]);
        }
        return cell;
    }
}
