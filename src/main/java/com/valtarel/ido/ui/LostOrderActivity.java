/*
 * Shows the lost-orders screen. initView inflates the layout, binds the title bar so that its left
 * button closes the activity, and places a new LostOrderFragment in fl_lost_order.
 */
package com.valtarel.ido.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.ui.fragment.LostOrderFragment;

/**
 * 失单页面
 */
public class LostOrderActivity extends IdoBaseActivity {
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_lost_order);
        ButterKnife.inject(this);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // replace swaps out any fragment already in the container. commitAllowingStateLoss commits
        // even after state has been saved, so this change may be lost when the activity is
        // restored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_lost_order, new LostOrderFragment())
                .commitAllowingStateLoss();

    }

    @Override
    protected void initData() {

    }
}
