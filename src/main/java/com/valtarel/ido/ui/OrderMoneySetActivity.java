/*
 * Lets the user set an order's amount and hands it back as the string extra "money" with
 * RESULT_OK. The amount is either typed into moneyEt or, with checkbox ticked, the fixed text 面议.
 * initView binds the views before it attaches the title bar listeners. The left button leaves
 * without a result; the right one validates the amount and returns it.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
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

/**
 * Desc: 选择金额
 * <p>
 */
public class OrderMoneySetActivity extends IdoBaseActivity {

    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.moneyEt)
    ClearEditText moneyEt;
    @InjectView(R.id.checkbox)
    CheckBox checkbox;
    @InjectView(R.id.mianyiTv)
    TextView mianyiTv;

    /**
     * Holds either 面议 or the trimmed input, and is set again on each right-button click before
     * validation.
     */
    private String money;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_call_jine);
        ButterKnife.inject(this);

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ticked checkbox wins over any typed text and skips the numeric bounds below.
                if (checkbox.isChecked()) {
                    //面议
                    money = "面议";
                } else {
                    money = moneyEt.getText().toString().trim();
                }
                // Input made only of spaces trims to empty and gets the prompt toast.
                if (TextUtils.isEmpty(money)) {
                    showToast("请输入金额...");
                    return;
                } else if (!checkbox.isChecked()) {
                    // Float.valueOf throws on text that is not a number, such as "." alone, so
                    // such input is turned into a toast here.
                    float value;
                    try {
                        value = Float.valueOf(money);
                    } catch (NumberFormatException e) {
                        showToast("请输入金额...");
                        return;
                    }
                    // Both bounds are inclusive: "2" and "9999" pass, while "1.99" and "9999.5"
                    // are refused.
                    if (value < 2) {
                        showToast("悬赏金额不得低于2元...");
                        return;
                    } else if (value > 9999) {
                        showToast("悬赏金额不得高于一万...");
                        return;
                    }
                }
                // The string goes back as typed, so "05" is returned as "05", not as a number.
                Intent intent = new Intent();
                intent.putExtra("money", money);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }


}
