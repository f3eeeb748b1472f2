/*
 * Shows the user's wallet totals and links to bill history, withdrawal history and a withdrawal
 * request. Each onResume fetches fresh wallet info for the stored account through WalletApi, keeps
 * the result in walletInfoBean and writes its four amounts into the text views, so the figures
 * reload whenever the screen returns. The withdraw button opens ApplyWithdrawActivity only after a
 * fetch has succeeded, passing the balance parsed as a float.
 */
package com.valtarel.ido.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.ido.R;
import com.valtarel.ido.api.WalletApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.WalletInfoBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.UserManager;

/**
 * 我的钱包
 */
public class MyWalletActivity extends IdoBaseActivity {
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @InjectView(R.id.tv_balance)
    TextView tvBalance;
    @InjectView(R.id.tv_consume)
    TextView tvConsume;
    @InjectView(R.id.tv_extract)
    TextView tvExtract;
    @InjectView(R.id.rl_billdetail)
    RelativeLayout rlBilldetail;
    @InjectView(R.id.rl_withdraw_detail)
    RelativeLayout rlWithdrawDetail;
    @InjectView(R.id.btn_apply_withdraw)
    Button btnApplyWithdraw;

    /**
     * Null until the first successful fetch, and applyWithdraw does nothing while it is null; each
     * later success replaces it.
     */
    WalletInfoBean walletInfoBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_wallet);
        ButterKnife.inject(this);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 点击跳转到账单明细
     */
    @OnClick(R.id.rl_billdetail)
    public void goToBillDetail(View source) {
        Intent intent = new Intent(this, BillActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called here rather than in initData so the amounts reload every time the screen comes
        // back to the front, for example on return from ApplyWithdrawActivity.
        getWalletInfo();
    }

    /**
     * 点击跳转到提现记录
     */
    @OnClick(R.id.rl_withdraw_detail)
    public void goToWithDrawDetail(View source) {
        Intent intent = new Intent(this, WithDrawHistroyActivity.class);
        startActivity(intent);
    }

    /**
     * 申请提现
     */
    @OnClick(R.id.btn_apply_withdraw)
    public void applyWithdraw(View v) {
        if (walletInfoBean != null) {
            Intent intent = new Intent(this, ApplyWithdrawActivity.class);
            // The balance is passed under the key "blance", and a receiver has to use that
            // spelling. The balance text is parsed as a float, so "12.50" arrives as 12.5f, while
            // text that is not a number throws NumberFormatException.
            intent.putExtra("blance", Float.parseFloat(walletInfoBean.yue));
            startActivity(intent);
        }
    }

    /**
     * Shows a loading dialog, builds the wallet request with the stored account's id and queues
     * it. Both callbacks dismiss the dialog. A status other than 1, or a Volley error, shows a
     * toast and leaves the previous walletInfoBean and the displayed amounts untouched.
     */
    public void getWalletInfo() {
        showLoadingDialog("请稍后");
        IdoAccount account = UserManager.getInstance().getMyAccount();
        Request request = WalletApi.buildWalletInfoRequest(account.id, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                dismissLoadingDialog();
                if (response.status == 1) {
                    // The cast assumes response.data holds a WalletInfoBean whenever status is 1;
                    // any other type throws ClassCastException.
                    walletInfoBean = (WalletInfoBean) response.data;
                    setViewData(walletInfoBean);
                } else {
                    showToast(response.info);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                showToast(VolleyErrorHelper.getErrorType(error, MyWalletActivity.this));
            }
        });
        startRequest(request);
    }

    /**
     * Copies the four amount strings into their text views as received, without any formatting.
     */
    private void setViewData(WalletInfoBean data) {
        tvTotalIncome.setText(data.shourumoney);
        tvBalance.setText(data.yue);
        tvConsume.setText(data.xiaofeimoney);
        tvExtract.setText(data.txmoney);
    }

}
