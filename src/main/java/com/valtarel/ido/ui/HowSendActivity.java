/*
 * Static "how to publish" screen that shows its layout and closes when the title bar's left
 * control is tapped.
 */
package com.valtarel.ido.ui;

import android.view.View;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;

public class HowSendActivity extends IdoBaseActivity {

    /**
     * 如何发布界面
     */
    private BGATitlebar titlebar;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_howsend);
        // Looked up with findViewById rather than injection, so setContentView must come first.
        titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
