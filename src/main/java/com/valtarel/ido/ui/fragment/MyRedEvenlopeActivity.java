/*
 * Shows the account's avatar and name at the top of a red-envelope screen and offers four actions:
 * back, help, and two buttons that open the received and sent envelope lists. initView sets the
 * status colour and layout, binds views through the injector, then fills the header. The click
 * methods are wired by the injector from their @OnClick ids.
 */
package com.valtarel.ido.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.portlet.LoginActivity;
import com.valtarel.ido.ui.redEnevlope.ReceiveRedEnevlopeListActivity;
import com.valtarel.ido.ui.redEnevlope.RedEvenlopeRule;
import com.valtarel.ido.ui.redEnevlope.SendRedEnevlopeListActivity;
import com.litesuits.common.utils.DisplayUtil;

public class MyRedEvenlopeActivity extends IdoBaseActivity {
    @InjectView(R.id.touxaingid)
    NetworkImageView touxaing;
    @InjectView(R.id.backIv)
    LinearLayout backIv;
    @InjectView(R.id.helpIv)
    ImageView helpIv;
    @InjectView(R.id.shouIV)
    ImageView shouIV;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.paiIV)
    ImageView paiIV;
    IdoAccount account;

    @Override
    protected void initView() {
        setcolor(R.color.color_red);
        setContentView(R.layout.activity_myredenevlope);
        // Must follow setContentView so the ids can be found, and must precede getUserInfo, which
        // writes to touxaing and tv_name.
        ButterKnife.inject(this);
        getUserInfo();

    }

    @Override
    protected void initData() {

    }

    //获取用户信息
    private void getUserInfo() {
        account = UserManager.getInstance().getMyAccount();
        // The 70dp rounding radius is converted to pixels for the current screen density before
        // the image is loaded.
        touxaing.setRounded(DisplayUtil.dip2px(this, 70));
        touxaing.setImageUrl(account.getAvatarUrl(), AgileVolley.getImageLoader());
        // An empty or null nickname falls back to a fixed title; otherwise the nickname gets a
        // suffix, so nikename "abc" shows as "abc的红包".
        if (!TextUtils.isEmpty(account.nikename)){
            tv_name.setText(account.nikename+"的红包");
        }else{
            tv_name.setText("未命名的红包");
        }
    }

    @OnClick(R.id.paiIV)
    public void paiIV(View view) {
        // Both list buttons share this gate: a logged-in user goes to the list, and anyone else
        // gets a toast and the login screen instead.
        if (UserManager.getInstance().isLogin()) {
            startActivity(new Intent(this, SendRedEnevlopeListActivity.class));
        } else {
            showToast("请先登录");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.shouIV)
    public void shouIV(View view) {
        if (UserManager.getInstance().isLogin()) {
            startActivity(new Intent(this, ReceiveRedEnevlopeListActivity.class));
        } else {
            showToast("请先登录");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.backIv)
    public void backIv(View view) {
        finish();
    }

    @OnClick(R.id.helpIv)
    public void helpIv(View view) {
        // The rules screen opens without the login check that the list buttons use.
        startActivity(new Intent(this, RedEvenlopeRule.class));
    }

}
