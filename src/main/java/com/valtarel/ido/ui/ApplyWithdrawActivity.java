/*
 * Withdrawal request screen. initView shows the account's Alipay id and nickname and reads the
 * available balance from the launching intent. commit then checks the typed amount against that
 * balance and sends a withdraw request built by WalletApi. A loading dialog covers the request. On
 * success, a confirmation dialog appears whose first option closes the screen, and the server's
 * info or error text is always toasted. account and blance are set in initView and read in commit,
 * so commit relies on initView having run first.
 */
package com.valtarel.ido.ui;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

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

public class ApplyWithdrawActivity extends BaseActivity {

    /**
     * 输入提现金额
     */
    @InjectView(R.id.et_money)
    EditText etMoney;
    @InjectView(R.id.tv_alipay_id)
    TextView tvAlipayId;
    @InjectView(R.id.tv_alias)
    TextView tvAlias;
    @InjectView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Balance from the intent extra "blance", or 0 when the extra is absent. With 0, any positive
     * amount fails the balance check in commit.
     */
    float blance;
    IdoAccount account;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_apply_withdraw);
        // Must follow setContentView so the injected fields resolve against the inflated layout.
        ButterKnife.inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_icon);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        blance = getIntent().getFloatExtra("blance", 0);
        // Precondition: UserManager must hold an account here, because its fields are read on the
        // next lines and again in commit.
        account = UserManager.getInstance().getMyAccount();
        tvAlipayId.setText(account.zhifubao);
        tvAlias.setText(account.nikename);
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.btn_commit)
    public void commit(View v) {
        // An empty or null Alipay id stops here, before the amount is read, and the toast sends
        // the user to the account center.
        if (TextUtils.isEmpty(account.zhifubao)) {
            ToastUtil.show(ctx,"无支付宝账号，请到账号中心修改");

        } else {
            String money = etMoney.getText().toString().trim();
            if (TextUtils.isEmpty(money)) {
                ToastUtil.show(ctx,"请输入提现金额");
            } else if (!isValidAmount(money)) {
                ToastUtil.show(ctx,"请输入提现金额");
            } else if (Float.parseFloat(money) > blance) {
                ToastUtil.show(ctx,"提现金额不能大于余额");
            } else {

                showLoadingDialog("正在申请");
                // The trimmed text is sent as the amount, not the parsed float.
                Request request = WalletApi.buildApplyWithdrawRequest(account.id, account.zhifubao,
                        account.nikename, money, new Response.Listener<BaseResultBean>() {
                            @Override
                            public void onResponse(BaseResultBean response) {
                                dismissLoadingDialog();
                                // Status 1 means success. Any other status skips the dialog and
                                // only toasts info.
                                if (response.status == 1) {
                                    DialogTool.showAlertDialogOptionThree(ctx, "提现申请成功！",
                                            "我们会在1-7个工作日内处理您的提现申请，请耐心等待。", "确定", new DialogTool.OnAlertDialogOptionListener() {
                                                @Override
                                                protected void onClickOption(int position) {
                                                    // Only option 0 closes the screen; other options
                                                    // leave the user on the form.
                                                    super.onClickOption(position);
                                                    if (position == 0) {
                                                        finish();
                                                    }
                                                }
                                            });
                                }
                                // Runs for every status, so the server's info message is toasted
                                // alongside the success dialog too.
                                ToastUtil.show(ctx,response.info);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadingDialog();
                        // On a network or parse error, the dialog closes and the message
                        // VolleyErrorHelper picks for the error type is shown.
                        ToastUtil.show(ctx,VolleyErrorHelper.getErrorType(error, ApplyWithdrawActivity.this));
                    }
                });
                // Handed to BaseActivity's startRequest. The listeners above run when the request
                // completes.
                startRequest(request);
            }
        }
    }

    /**
     * Accepts any string Float.parseFloat accepts, so "1e3" counts as 1000. It returns false only
     * on NumberFormatException.
     */
    private static boolean isValidAmount(String money) {
        try {
            Float.parseFloat(money);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
