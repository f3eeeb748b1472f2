/*
 * Shows the activity_remen layout with a title bar whose left button closes the screen; initData
 * is empty, so the screen loads no data of its own.
 */
package com.valtarel.ido.ui.common;

import android.view.View;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;

public class ReMenActivity extends IdoBaseActivity {
    private BGATitlebar titlebar;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_remen);
        titlebar=(BGATitlebar) findViewById(R.id.title_bar);
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReMenActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
