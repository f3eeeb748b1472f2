/*
 * Lets the signed-in user request a withdrawal of part of a balance to the Alipay id stored on
 * their account. initView lays out the screen, reads the balance passed in the launching intent
 * and fills in the account's Alipay id and name. onResume rereads the account, so a binding made
 * in ModifyAlipayActivity shows up on return. commit checks the entered amount against that
 * balance, then sends a withdraw request through WalletApi and reports the server's answer.
 */
package com.valtarel.ido.ui.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.valtarel.ido.base.BaseActivity;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.utils.DialogTool;
import com.valtarel.ido.utils.ToastUtil;
import com.valtarel.ido.view.TwoButtonDialog;

/**
 * 申请提现
 */
public class ApplyWithdrawActivity extends BaseActivity {
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.et_money)
    EditText etMoney;
    @InjectView(R.id.tv_alipay_id)
    TextView tvAlipayId;
    @InjectView(R.id.tv_alias)
    TextView tvAlias;
    @InjectView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Balance passed by the caller under the "blance" extra. It is 0 when the extra is absent, and
     * then any positive amount fails the check in commit.
     */
    float blance;

    /**
     * Cached copy of the user's account. commit reads its zhifubao, id and nikename, so onResume
     * reloads it as well as initView.
     */
    IdoAccount account;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_apply_withdraw);
        // Must follow setContentView, because the injector looks up the views in the layout just
        // set.
        ButterKnife.inject(this);

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        blance = getIntent().getFloatExtra("blance",0.0f);
        account = UserManager.getInstance().getMyAccount();
        tvAlipayId.setText(account.zhifubao);
        tvAlias.setText(account.nikename);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from binding an Alipay account
        account = UserManager.getInstance().getMyAccount();
        tvAlipayId.setText(account.zhifubao);
    }

    @OnClick(R.id.btn_commit)
    public void commit(View v){
        // With no Alipay id, a dialog offers to open ModifyAlipayActivity and no request is sent.
        // onResume picks up the new id when the user comes back.
        if (TextUtils.isEmpty(account.zhifubao)){
            TwoButtonDialog.Builder builder = new TwoButtonDialog.Builder(ApplyWithdrawActivity.this);
            builder.setMessage("无支付宝账号，请到账号中心修改");
            builder.setPositiveButton("去绑定支付宝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(ApplyWithdrawActivity.this, ModifyAlipayActivity.class));
                }
            });
            TwoButtonDialog dialog = builder.create();
            dialog.show();
            return ;
        }
        // The text is trimmed, so " 12.5 " becomes "12.5". This string, not the parsed float, is
        // what the request carries.
        String money = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)){
            ToastUtil.show(ctx,"请输入提现金额");
            return;
        }

        float amount;
        try {
            // Non-numeric input such as "abc" or "." lands in the catch and gets the same prompt
            // as empty input.
            amount = Float.parseFloat(money);
        } catch (NumberFormatException e) {
            ToastUtil.show(ctx,"请输入提现金额");
            return;
        }
        // For example, with blance 100 an entry of 100 passes and 100.01 is rejected.
        if (amount > blance){
            ToastUtil.show(ctx,"提现金额不能大于余额");
            return ;
        }

        // Both listeners dismiss this loading dialog, so every response path closes it.
        showLoadingDialog("正在申请");
        Request request = WalletApi.buildApplyWithdrawRequest(
                account.id,
                account.zhifubao,
                account.nikename,
                money,
                new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean response) {
                        dismissLoadingDialog();
                        // Status 1 means success: an alert is shown, and choosing its option at
                        // position 0 closes the screen. response.info is toasted whatever the
                        // status.
                        if (response.status == 1){
                            DialogTool.showAlertDialogOptionThree(ctx, "提现申请成功！", "我们会在1-7个工作日内处理您的提现申请，请耐心等待。", "确定",
                                    new DialogTool.OnAlertDialogOptionListener(){
                                        @Override
                                        protected void onClickOption(int position) {
                                            super.onClickOption(position);
                                            if (position == 0){
                                                finish();
                                            }
                                        }
                                    });
                        }
                        ToastUtil.show(ctx,response.info);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadingDialog();
                        ToastUtil.show(ctx, VolleyErrorHelper.getErrorType(error,ApplyWithdrawActivity.this));
                    }
                });
        startRequest(request);
    }

}
