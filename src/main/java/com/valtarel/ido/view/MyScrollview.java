/*
 * A plain ScrollView subclass that only adds the two standard constructors, so it behaves exactly
 * as ScrollView does.
 */
package com.valtarel.ido.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 店铺页外层的ScrollView，里面放手动设高的MyViewpager
 */
public class MyScrollview extends ScrollView {

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
