/*
 * Lets the user set the red envelope's total amount and hands it back to the caller as the string
 * extra money with RESULT_OK. Ticking the checkbox returns the fixed text 面议 instead of a number.
 * Otherwise the typed amount must be non-empty and at least 0.01. The left title button finishes
 * without a result.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.utils.CommonUtils;

public class RedEnevlopeMoneySetActivity extends IdoBaseActivity {

    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.moneyEt)
    EditText moneyEt;
    @InjectView(R.id.checkbox)
    CheckBox checkbox;
    @InjectView(R.id.mianyiTv)
    TextView mianyiTv;
    /**
     * Written only by the right-button handler and read within that same call.
     */
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_jine);
        ButterKnife.inject(this);
        titleBar.setTitleText("设定红包总金额");
        moneyEt.setHint("请输入红包总金额");
        CommonUtils.setPricePoint(moneyEt);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the checkbox is checked, the typed text is ignored.
                if(checkbox.isChecked()) {
                    money="面议";
                }else {
                    money = moneyEt.getText().toString().trim();
                }
                // Checked mode skips the numeric test. A lone dot is rejected before
                // Double.valueOf sees it; for example, 0.001 parses below 0.01 and is rejected,
                // while 0.01 passes.
                if (TextUtils.isEmpty(money)) {
                    showToast("请输入红包总金额...");
                    return;
                }else if (!checkbox.isChecked() && (".".equals(money) || Double.valueOf(money)<0.01)){
                    // the minimum only applies to a numeric amount
                    showToast("红包总金额不能少于0.01哦");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("money", money);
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
