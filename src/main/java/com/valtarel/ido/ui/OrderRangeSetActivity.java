/*
 * Lets the user pick a dispatch range and returns it as string extras "range" and "area" with
 * RESULT_OK. The range is 10, 20 or 30 from a radio button, or a custom value from a wheel dialog.
 * onCheckedChanged writes range and area whenever the radio group changes. The title bar's right
 * button reads them to choose between a toast and returning.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.utils.ToastUtil;
import com.valtarel.ido.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 选择范围
 * <p>
 */
public class OrderRangeSetActivity extends IdoBaseActivity implements RadioGroup.OnCheckedChangeListener {
    @InjectView(R.id.title_bar)
    BGATitlebar titlebar;
    @InjectView(R.id.tv_range10)
    RadioButton tvRange10;
    @InjectView(R.id.tv_range20)
    RadioButton tvRange20;
    @InjectView(R.id.tv_range30)
    RadioButton tvRange30;
    @InjectView(R.id.tv_range50)
    RadioButton tvRange50;
    @InjectView(R.id.rg_address)
    RadioGroup rgAddress;
    /**
     * Range value to return; 0 means none has been chosen yet.
     */
    private int range;
    /**
     * Every assignment sets this to 1, and it is sent back alongside range.
     */
    private int area;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_range);
        ButterKnife.inject(this);
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titlebar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After any check area is 1, so this in effect refuses a range of 0. That happens
                // when the custom button is checked and the wheel listener has not set a value.
                if (range == 0 && area == 1) {
                    ToastUtil.show(ctx, "请选择范围");
                } else {
                    Intent intent = new Intent();
                    // Both values go out as decimal strings, for example "20" and "1".
                    intent.putExtra("range", range + "");
                    intent.putExtra("area", area + "");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The listener is set before check so the default check runs onCheckedChanged and range
        // starts at 10. In the other order range would stay 0.
        rgAddress.setOnCheckedChangeListener(this);
        rgAddress.check(R.id.tv_range10);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //默认值
        range = 0;
        area = 1;
        // The values are reset first so a switch away from the custom button drops its earlier
        // wheel pick.
        switch (checkedId) {
            case R.id.tv_range10:
                range = 10;
                break;
            case R.id.tv_range20:
                range = 20;
                break;
            case R.id.tv_range30:
                range = 30;
                break;
            case R.id.tv_range50:
                // Builds 19 labels, 5 up to 95 km, from the multiples of 5 below 100.
                List<String> list = new ArrayList<>();
                for (int i = 1; i < 100; i++) {
                    if (i % 5 == 0) {
                        list.add(i + "公里");
                    }
                }
                View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
                WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                wv.setOffset(1);
                wv.setItems(list);
                wv.setSeletion(3);
                wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // The index times 5 becomes the range, for example index 4 gives 20, and
                        // the custom button's text shows it.
                        range = selectedIndex * 5;
                        tvRange50.setText("自定义用户范围:附近" + range + "公里");
                    }
                });
                // A null positive listener just closes the dialog; the wheel listener has already
                // stored the value.
                new AlertDialog.Builder(this).setTitle("选择派单范围").setView(outerView).setPositiveButton("OK", null).show();
                break;
        }
    }

}
