/*
 * Converts dp to pixels and reads the screen size from the display metrics.
 */
package com.valtarel.ido.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest for positive values: 3 dp at density 1.5
        // is 4.5, giving 5.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * @return {宽, 高}，单位px
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
