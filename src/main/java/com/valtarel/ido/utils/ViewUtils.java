/*
 * Collects view helpers: dp-to-pixel conversion, sizing a ListView to its full content, building
 * sized and colored spans for statistic labels, and making an ImageView a square sized from the
 * screen width. Each method reads display metrics or resources from the given Context at call
 * time.
 */
package com.valtarel.ido.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valtarel.ido.R;

public class ViewUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
        // 0.5, which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * ListView放在ScrollView中时，按所有子项的高度设置ListView的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // AT_MOST with the list's current width lets items wrap text at that width; before the
        // first layout getWidth is 0.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with no convertView, so the adapter creates every item and
            // the cost grows with getCount.
            View item = adapter.getView(i, null, listView);
            // An UNSPECIFIED height lets each item report its full natural height.
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 4 rows of 50 px with 2 px dividers give 200 + 2*3 = 206
        // px, and an empty adapter gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /**
     * 统计数字：大号主题色
     */
    public static CharSequence getOrderNumSpan(Context context, String num) {
        return span(num, 20, context.getResources().getColor(R.color.colorPrimary));
    }

    /**
     * 数字后的单位"次"
     */
    public static CharSequence getNumSpan(Context context) {
        return span("次", 12, context.getResources().getColor(R.color.colorPrimary));
    }

    /**
     * 统计项名称：小号灰色
     */
    public static CharSequence getOrderTypeSpan(Context context, String label) {
        return span(label, 12, Color.parseColor("#999999"));
    }

    private static CharSequence span(String text, int sizeSp, int color) {
        SpannableString span = new SpannableString(text);
        // The true flag makes the size count in dip. Both spans cover the whole text, and
        // EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge unstyled.
        span.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 按屏幕宽度的比例设置图片的宽高（正方形）
     */
    public static void setImageSize(Context context, ImageView imageView, double fraction) {
        // fraction is a share of the screen width in pixels: 0.3 on a 1080 px screen gives 324 px
        // for both sides, and the cast truncates any remainder.
        int size = (int) (context.getResources().getDisplayMetrics().widthPixels * fraction);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = size;
        params.height = size;
        imageView.setLayoutParams(params);
    }
}
