/*
 * Nearby-order page that holds NearbyOrderFragment below a title bar. It hides or shows the bar
 * based on scroll gestures reported through the ObservableScrollView callbacks.
 */
package com.valtarel.ido.ui;

import android.view.View;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.ui.fragment.NearbyOrderFragment;

/**
 * 抢单：附近订单，上滑列表时收起标题栏
 */
public class ReceiverOrderActivity extends IdoBaseActivity implements ObservableScrollViewCallbacks {
    private BGATitlebar titleBar;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_receiver_order);
        titleBar = (BGATitlebar) findViewById(R.id.title_bar);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // replace keeps a single fragment in the container, and allowing state loss avoids an
        // exception if the commit happens after state was saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_receiver_order, new NearbyOrderFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected void initData() {

    }

    /**
     * Only the end-of-gesture callback is used; this one and onDownMotionEvent stay empty to meet
     * the interface.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // UP hides the bar and DOWN shows it; any other state, such as STOP, leaves it as it is.
        if (scrollState == ScrollState.UP) {
            titleBar.setVisibility(View.GONE);
        } else if (scrollState == ScrollState.DOWN) {
            titleBar.setVisibility(View.VISIBLE);
        }
    }
}
