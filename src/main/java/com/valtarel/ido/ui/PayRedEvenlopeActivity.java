/*
 * Lets the user pay for a red envelope passed in through the intent, either from the wallet
 * balance or through Alipay, and finishes with `RESULT_OK` on success. `initView` inflates the
 * layout, injects the views, hides the wallet row and selects Alipay by simulating a click.
 * `initData` relies on those views; it reads the envelope, shows its amount and asks the server
 * for the wallet balance, showing the wallet row only when the balance covers the amount. The row
 * handlers set `payType` and swap the check icons, and `payCommit` sends the request that matches
 * `payType`, while `hasPay` and the button's enabled state stop a finished Alipay payment from
 * starting again.
 */
package com.valtarel.ido.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.valtarel.ido.api.OrderApi;
import com.valtarel.ido.api.WalletApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.AlipayInfo;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.RedEvenlopeBean;
import com.valtarel.ido.bean.WalletInfoBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.utils.alipay.AlipayUtils;
import com.valtarel.ido.utils.alipay.PayResult;
import com.valtarel.ido.utils.alipay.PayResultCallback;

public class PayRedEvenlopeActivity extends IdoBaseActivity {

    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.order_money_tv)
    TextView orderMoneyTv;
    @InjectView(R.id.blance_tv)
    TextView blanceTv;

    @InjectView(R.id.iv_check_wallet)
    ImageView ivCheckWallet;
    @InjectView(R.id.pay_wallet_ll)
    LinearLayout payWalletLl;

    @InjectView(R.id.iv_check_alipay)
    ImageView ivCheckAlipay;
    @InjectView(R.id.pay_alipay_ll)
    LinearLayout payAlipayLl;

    @InjectView(R.id.pay_commit_btn)
    Button payCommitBtn;

    //支付方式  1钱包  2支付宝
    private int payType = 1;
    /**
     * These are the values stored in `payType`. The initial 1 equals `PAY_WALLET`, but the
     * simulated click in `initView` switches it to `PAY_ALIPAY` before any user input.
     */
    public static final int PAY_WALLET = 1;
    public static final int PAY_ALIPAY = 2;

    private boolean isShowtag = true;
    private Handler handler;

    /**
     * 获取红包详情的实体
     */
    private RedEvenlopeBean redEvenlopeBean;
    /**
     * Set once Alipay reports success. After that, `payCommit` skips the Alipay branch while the
     * delayed finish is pending.
     */
    private boolean hasPay;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_alipay);

        ButterKnife.inject(this);
        // The wallet row stays hidden until `getWalletInfo` finds enough balance, so Alipay is the
        // only choice at first.
        payWalletLl.setVisibility(View.GONE);
        // `performClick` runs the listener that `ButterKnife.inject` attached just above, which
        // calls `checkAliPay` and so sets the icons and `payType` to `PAY_ALIPAY`.
        payAlipayLl.performClick();
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The `Handler` is bound to the looper of the thread running `initView`, which is the one
        // `setContentView` runs on, so the delayed finish in the Alipay path runs there.
        handler = new Handler();

    }

    @Override
    protected void initData() {
        // Expects a serializable `RedEvenlopeBean` under the key `redEvenlopeBean`. The amount
        // shown here and the red id used by `payCommit` both come from it.
        redEvenlopeBean = (RedEvenlopeBean) getIntent().getSerializableExtra("redEvenlopeBean");

        orderMoneyTv.setText(String.valueOf(redEvenlopeBean.getMoney()));
        payCommitBtn.setEnabled(true);

        getWalletInfo();
    }

    /**
     * Does nothing without a logged-in account. Otherwise it fetches the balance string and
     * compares it as a float with the envelope money: a balance of "12.50" against money 10 shows
     * the wallet row and the balance text, while "8" leaves the row hidden.
     */
    public void getWalletInfo() {
        IdoAccount account = UserManager.getInstance().getMyAccount();
        if (account != null) {
            String uid = account.id;
            Request request = WalletApi.buildWalletInfoRequest(uid,
                    new Response.Listener<BaseResultBean>() {
                        @Override
                        public void onResponse(BaseResultBean response) {
                            dismissLoadingDialog();
                            if (response.status == 1) {
                                WalletInfoBean walletInfoBean = (WalletInfoBean) response.data;
                                float yueM = Float.parseFloat(walletInfoBean.yue);
                                if (yueM >= redEvenlopeBean.getMoney()) {
                                    payWalletLl.setVisibility(View.VISIBLE);
                                    blanceTv.setText("可用余额：" + walletInfoBean.yue + "元");
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dismissLoadingDialog();
                        }
                    });
            startRequest(request);
        }
    }


    /**
     * Selects the wallet. `checkAliPay` swaps the two icons the opposite way, so only one row
     * appears checked at a time.
     */
    @OnClick(R.id.pay_wallet_ll)
    public void checkWalletPay(View v) {
        ivCheckWallet.setImageResource(R.drawable.ic_pay_check);
        ivCheckAlipay.setImageResource(R.drawable.ic_pay_uncheck);
        payType = PAY_WALLET;
    }

    @OnClick(R.id.pay_alipay_ll)
    public void checkAliPay(View v) {
        ivCheckWallet.setImageResource(R.drawable.ic_pay_uncheck);
        ivCheckAlipay.setImageResource(R.drawable.ic_pay_check);
        payType = PAY_ALIPAY;
    }

    /**
     * Only the two `payType` values have branches, and the Alipay branch does nothing once
     * `hasPay` is true.
     */
    @OnClick(R.id.pay_commit_btn)
    public void payCommit(View v) {

        if (payType == PAY_ALIPAY) {
            if (!hasPay) {
                showLoadingDialog("请稍后");
                // The button is disabled before the request so a second order cannot start. Every
                // failure path below turns it back on, and the success path leaves it off until
                // `finish`.
                payCommitBtn.setEnabled(false);
                Request request = OrderApi.getAlipayInfo_Red(redEvenlopeBean.getRedId(), new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean response) {
                        if (response.status == 1) {
                            AlipayInfo alipayInfo = (AlipayInfo) response.data;

                            // The server-provided `aliPayParam` is handed to `AlipayUtils`, which
                            // reports back through `onPayResult`. The loading dialog stays up
                            // until that callback.
                            AlipayUtils.pay(PayRedEvenlopeActivity.this, alipayInfo.aliPayParam, new PayResultCallback() {
                                @Override
                                public void onPayResult(String resultStatus, PayResult payResult) {

                                    dismissLoadingDialog();
                                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        hasPay = true;
                                        showLoadingDialog("支付确认中");
                                        //延迟后返回结果并关闭页面
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        }, 1500);
                                    } else {
                                        payCommitBtn.setEnabled(true);
                                        // Any status other than the success code turns the button
                                        // back on so the user can retry. 8000 gets its own toast,
                                        // and every other code gets a generic failure toast.
                                        if (TextUtils.equals(resultStatus, "8000")) {
                                            showToast("支付结果确认中");
                                        } else {
                                            showToast("支付失败");
                                        }
                                    }

                                }
                            });
                        } else {
                            // A server status other than 1 means no payment was started, so the
                            // dialog is closed and the button restored, with the server's message
                            // shown.
                            dismissLoadingDialog();
                            payCommitBtn.setEnabled(true);
                            showToast(response.info);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadingDialog();
                        payCommitBtn.setEnabled(true);
                        showToast(VolleyErrorHelper.getErrorType(error, PayRedEvenlopeActivity.this));
                    }
                });
                startRequest(request);
            }
        } else if (payType == PAY_WALLET) {//钱包支付红包
            // Wallet payment is a single server request with no outside payment step. Status 1
            // shows a success toast, returns `RESULT_OK` and finishes; any other status shows the
            // server's message.
            showLoadingDialog("请稍后");
            Request request = WalletApi.payByWallet_RedRequest(redEvenlopeBean.getRedId(), new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    dismissLoadingDialog();
                    if (response.status == 1) {
                        showToast("支付成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(response.info);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissLoadingDialog();
                    showToast(VolleyErrorHelper.getErrorType(error, PayRedEvenlopeActivity.this));
                }
            });
            startRequest(request);
        }

    }

}
