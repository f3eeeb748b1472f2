/*
 * Lets the user set how many red envelopes to send and returns the trimmed text as the string
 * extra num with RESULT_OK. Empty input shows a toast and keeps the screen open. The left title
 * button finishes without setting a result.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.view.ClearEditText;

public class RedEnevlopeNumSetActivity extends IdoBaseActivity {

    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.moneyEt)
    ClearEditText moneyEt;

    @InjectView(R.id.checkbox)
    CheckBox checkbox;
    @InjectView(R.id.mianyiTv)
    TextView mianyiTv;
    /**
     * Holds the last submitted text and is read only in the right-button handler.
     */
    private String num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_jine);
        ButterKnife.inject(this);
        titleBar.setTitleText("设定红包总数");
        moneyEt.setHint("请输入红包总个数");
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes spaces-only input count as empty. Any other text, such as 0, is
                // returned as typed, and the checkbox is not consulted.
                num = moneyEt.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    showToast("请输入红包总个数...");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("num", num);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Empty: all setup is done in onCreate after inject.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
