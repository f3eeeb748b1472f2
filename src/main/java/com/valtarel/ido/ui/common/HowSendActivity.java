/*
 * Shows the activity_howsend layout and closes itself when the left control of its title bar is
 * tapped; initData does nothing.
 */
package com.valtarel.ido.ui.common;

import android.view.View;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;

/**
 * Activity_howsend
 */
public class HowSendActivity extends IdoBaseActivity {

    private BGATitlebar titlebar;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_howsend);
        // The cast requires the title_bar view in this layout to be a BGATitlebar.
        titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HowSendActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

}
