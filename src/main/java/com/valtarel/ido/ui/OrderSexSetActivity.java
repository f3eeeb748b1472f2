/*
 * Lets the user choose a gender condition, 不限, 男 or 女, by tapping one of three rows. It returns
 * the label as "sex" and the code as "lab" with RESULT_OK. Each row handler sets both fields
 * together. It marks its own icon with fabu_03 and sets the other two to login_11, so just one
 * icon shows as chosen.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;

/**
 * Desc: 选择性别条件
 * <p>
 */
public class OrderSexSetActivity extends IdoBaseActivity {
    @InjectView(R.id.backIv)
    ImageView backIv;
    @InjectView(R.id.confirmBt)
    TextView confirmBt;
    @InjectView(R.id.buxianIv)
    ImageView buxianIv;
    @InjectView(R.id.buxianLl)
    LinearLayout buxianLl;
    @InjectView(R.id.manIv)
    ImageView manIv;
    @InjectView(R.id.manLl)
    LinearLayout manLl;
    @InjectView(R.id.womenIv)
    ImageView womenIv;
    @InjectView(R.id.womenLl)
    LinearLayout womenLl;

    /**
     * Null until a row is tapped; confirm uses it as the "something chosen" test.
     */
    private String sex;
    /**
     * Set together with sex in each row handler, so it is never null when sex is not.
     */
    private String lab;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_call_sex);
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.backIv)
    public void back(View v) {
        // Leaves without setting a result.
        finish();
    }

    @OnClick(R.id.buxianLl)
    public void buxianClick(View v) {
        sex = "不限";
        lab = "0";//不限 0, 男 1 女 2
        buxianIv.setImageResource(R.drawable.fabu_03);
        manIv.setImageResource(R.drawable.login_11);
        womenIv.setImageResource(R.drawable.login_11);
    }

    @OnClick(R.id.manLl)
    public void manClick(View v) {
        sex = "男";
        lab = "1";
        buxianIv.setImageResource(R.drawable.login_11);
        manIv.setImageResource(R.drawable.fabu_03);
        womenIv.setImageResource(R.drawable.login_11);
    }

    @OnClick(R.id.womenLl)
    public void womenClick(View v) {
        sex = "女";
        lab = "2";
        buxianIv.setImageResource(R.drawable.login_11);
        manIv.setImageResource(R.drawable.login_11);
        womenIv.setImageResource(R.drawable.fabu_03);
    }

    @OnClick(R.id.confirmBt)
    public void confirm(View v) {
        // With no row tapped, sex is null and only a toast is shown; the activity stays open.
        if (sex != null) {
            Intent intent = new Intent();
            intent.putExtra("sex", sex);
            intent.putExtra("lab", lab);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showToast("请选择性别...");
        }
    }

}
