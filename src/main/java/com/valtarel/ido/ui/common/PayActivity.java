/*
 * Lets the user pay for an order, given as an Order or as an id plus amount, or for a red
 * envelope, using wallet balance, Alipay or WeChat Pay. initView binds views, selects Alipay and
 * listens for pay-finished and pay-abnormal broadcasts; initData picks the id and amount from the
 * intent and fetches the wallet balance, showing the wallet option only if it covers the amount.
 * The row handlers keep payType and the check icons in step. payCommit branches on payType, gets
 * payment parameters or a direct charge from the server and passes them to the chosen channel;
 * successful paths set RESULT_OK and finish.
 */
package com.valtarel.ido.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.valtarel.ido.bean.Order;
import com.valtarel.ido.bean.RedEvenlopeBean;
import com.valtarel.ido.bean.WXPayInfo;
import com.valtarel.ido.bean.WalletInfoBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.OrderDetailActivity;
import com.valtarel.ido.utils.alipay.AlipayUtils;
import com.valtarel.ido.utils.alipay.PayResult;
import com.valtarel.ido.utils.alipay.PayResultCallback;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 支付
 */

public class PayActivity extends IdoBaseActivity {
      /**
       * Broadcast actions handled by RefreshReceiver: PAY_FINSH closes the screen with RESULT_OK,
       * PAY_ABNORMAL hides the loading dialog and re-enables the pay button.
       */
      public static final String PAY_FINSH = "PayFinsh";
      public static final String PAY_ABNORMAL = "PayAbnormal";

    /**
     * Values for payType; the row handlers set them and payCommit branches on them.
     */
    public static final int PAY_WALLET = 1;
    public static final int PAY_ALIPAY = 2;
    public static final int PAY_WEIXIN = 3;
    /**
     * Starts as PAY_WALLET, but initView's performClick on the Alipay row replaces it with
     * PAY_ALIPAY at once, while the wallet row is still hidden.
     */
    private int payType = PAY_WALLET;

    /**
     * Created in initView and created again before each WeChat sendReq in payCommit.
     */
    private  IWXAPI api;
    /**
     * One receiver instance serves both broadcast actions and is unregistered in onDestroy.
     */
    RefreshReceiver mRefreshRecevier;

    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.order_money_tv)
    TextView orderMoneyTv;
    @InjectView(R.id.blance_tv)
    TextView blanceTv;

    @InjectView(R.id.iv_check_wallet)
    ImageView ivCheckWallet;
    @InjectView(R.id.iv_check_weixin)
    ImageView ivCheckWeixin;
    @InjectView(R.id.pay_wallet_ll)
    LinearLayout payWalletLl;

    @InjectView(R.id.iv_check_alipay)
    ImageView ivCheckAlipay;
    @InjectView(R.id.pay_alipay_ll)
    LinearLayout payAlipayLl;

    @InjectView(R.id.pay_commit_btn)
    Button payCommitBtn;

    private Order mOrder;
    private RedEvenlopeBean redEvenlopeBean;
    private String offerId;
    private String goodsorderId;
    private String goodsmoney;
    private String offerMoney;
    /**
     * Set only after Alipay reports success; from then on the Alipay branch of payCommit does
     * nothing, so a second tap during the confirmation delay starts no second charge.
     */
    private boolean hasPay;
    /**
     * Amount shown and charged, kept as a string; getWalletInfo parses it as a float to compare
     * with the balance.
     */
    String  money="";
    /**
     * Id sent to every payment request; initData decides which extra it comes from.
     */
    String  id ;
    /**
     * Keys matching the "orderId" and "money" extras read in initData; when both are present they
     * mark the id-plus-amount flow.
     */
    public static final String ORDERID = "orderId";
    public static final String MONEY = "money";
    /**
     * Passed to every payment request; false only for red envelope payments.
     */
    private boolean isOrder=true;

    @Override
    protected void initView() {
        // ButterKnife.inject has to follow setContentView so the ids exist, and precede
        // performClick below, which relies on the injected click listener.
        setContentView(R.layout.activity_alipay);
        ButterKnife.inject(this);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");

        // Stays hidden until getWalletInfo confirms the balance covers the amount.
        payWalletLl.setVisibility(View.GONE);
        // Selecting Alipay through a real click runs checkAliPay, so icons and payType start out
        // consistent.
        payAlipayLl.performClick();

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Used by the Alipay success path to delay finishing by 1500 ms.
        handler=new Handler();

        mRefreshRecevier=new RefreshReceiver();
        //支付完成
        IntentFilter filter = new IntentFilter(PAY_FINSH);
        // The same receiver is registered for each action, so both broadcasts reach onReceive.
        registerReceiver(mRefreshRecevier, filter);
        //支付异常
        IntentFilter filter1 = new IntentFilter(PAY_ABNORMAL);
        registerReceiver(mRefreshRecevier, filter1);
    }

    @Override
    protected void initData() {
        // The three ifs below run in order and each overrides the previous id and money, so the
        // id-plus-amount extras beat "order", which beats "redEvenlopeBean". Example: an intent
        // with "order", "orderId" and "money" charges offerId for offerMoney with isOrder true.
        mOrder = (Order) getIntent().getSerializableExtra("order");
        redEvenlopeBean= (RedEvenlopeBean) getIntent().getSerializableExtra("redEvenlopeBean");
        //接单的订单
        offerId=getIntent().getStringExtra("orderId");
        //商品订单
        goodsorderId=getIntent().getStringExtra("goodsorderId");
        // Amount from "goodsmoney"; kept only when none of the three cases below matches.
        money=getIntent().getStringExtra("goodsmoney");
        offerMoney=getIntent().getStringExtra("money");
        if (getIntent().hasExtra("redEvenlopeBean")){
            isOrder=false;
            money= String.valueOf(redEvenlopeBean.getMoney());
            id=redEvenlopeBean.getRedId();
        }
        if (getIntent().hasExtra("order")){
            isOrder=true;
            id = mOrder.getId();
            money= String.valueOf(mOrder.getMoney());
        }
        if(getIntent().hasExtra("money")&&getIntent().hasExtra("orderId")){
            isOrder=true;
            id=offerId;
            money=offerMoney;
        }
        // Shows the amount before the balance check returns.
        orderMoneyTv.setText(money);
        payCommitBtn.setEnabled(true);
        // Needs money set above, because the balance is compared against it.
        getWalletInfo();
    }

    /**
     * Runs only when an account is logged in; with no account the wallet row stays hidden.
     */
    public void getWalletInfo() {
        IdoAccount ido = UserManager.getInstance().getMyAccount();
        if(ido!=null) {
            Request request = WalletApi.buildWalletInfoRequest(ido.id, new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    dismissLoadingDialog();
                    if (response.status == 1) {
                        WalletInfoBean walletInfoBean = (WalletInfoBean) response.data;
                        // Both strings are parsed as floats: a balance of "50.00" against money
                        // "30" shows the row and the balance text, while "20" against "30" leaves
                        // the wallet unavailable.
                        if (Float.parseFloat(walletInfoBean.yue) >= Float.parseFloat(money)) {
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
     * Called when PAY_FINSH arrives; closes the screen as a successful payment.
     */
    public void setFINSH(){
        dismissLoadingDialog();

        setResult(RESULT_OK);
        finish();
    }
    @Override
    protected void onDestroy() {
        // Removes the receiver for both registered actions, so broadcasts stop reaching a
        // destroyed activity.
        unregisterReceiver(mRefreshRecevier);
        super.onDestroy();
    }
    /**
     * Each of the three row handlers marks its own icon checked and the other two unchecked, so
     * exactly one channel appears selected and it matches payType.
     */
    @OnClick(R.id.pay_weixin_ll)
    public void checkWeixinPay(View view) {
        ivCheckWeixin.setImageResource(R.drawable.ic_pay_check);
        ivCheckWallet.setImageResource(R.drawable.ic_pay_uncheck);
        ivCheckAlipay.setImageResource(R.drawable.ic_pay_uncheck);
        payType = PAY_WEIXIN;
    }

    @OnClick(R.id.pay_wallet_ll)
    public void checkWalletPay(View view) {
        ivCheckWallet.setImageResource(R.drawable.ic_pay_check);
        ivCheckAlipay.setImageResource(R.drawable.ic_pay_uncheck);
        ivCheckWeixin.setImageResource(R.drawable.ic_pay_uncheck);
        payType = PAY_WALLET;
    }

    @OnClick(R.id.pay_alipay_ll)
    public void checkAliPay(View view) {
        ivCheckWeixin.setImageResource(R.drawable.ic_pay_uncheck);
        ivCheckWallet.setImageResource(R.drawable.ic_pay_uncheck);
        ivCheckAlipay.setImageResource(R.drawable.ic_pay_check);
        payType = PAY_ALIPAY;
    }
    private Handler handler;
    /**
     * Alipay and WeChat first fetch signed parameters from the server using goodsorderId, id and
     * isOrder; the wallet branch asks the server to charge directly. Only the Alipay branch
     * disables the button and guards repeats with hasPay.
     */
    @OnClick(R.id.pay_commit_btn)
    public void payCommit(View view) {
        if (payType == PAY_ALIPAY) {
            if(!hasPay) {
                showLoadingDialog("请稍后");
                // Stays disabled while the request and the Alipay SDK run; every failing outcome
                // below re-enables it, and success leaves it off until the screen closes.
                payCommitBtn.setEnabled(false);

                Request alipayInfoRequest = OrderApi.getAlipayInfo(goodsorderId, id, isOrder, true,
                        new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean response) {
                        if (response.status == 1) {
                            final AlipayInfo alipayInfo = (AlipayInfo) response.data;
                            AlipayUtils.pay(PayActivity.this, alipayInfo.aliPayParam, new PayResultCallback() {
                                @Override
                                public void onPayResult(String resultStatus, PayResult payResult) {
                                    dismissLoadingDialog();
                                    // Only "9000" counts as paid; closing then waits 1500 ms while
                                    // a confirming dialog is shown.
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        hasPay = true;
                                        showLoadingDialog("支付确认中");
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The id-plus-amount flow also opens the order
                                                // detail screen before closing.
                                                if(getIntent().hasExtra("money")&&getIntent().hasExtra("orderId")) {
                                                    sendOperateOrderBroatCast(offerId);
                                                }
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        },1500);
                                    } else {
                                        // Re-enabled so the user can retry or pick another
                                        // channel.
                                        payCommitBtn.setEnabled(true);
                                        // 判断resultStatus 为非“9000”则代表可能支付失败
                                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                                        if (TextUtils.equals(resultStatus, "8000")) {
                                            showToast("支付结果确认中");
                                        } else {
                                            showToast("支付失败");
                                        }
                                    }
                                }
                            });
                        } else {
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
                        showToast(VolleyErrorHelper.getErrorType(error,PayActivity.this));
                    }
                });
                startRequest(alipayInfoRequest);
            }
        } else if (payType == PAY_WALLET) {
            // Keeps the button enabled and has no hasPay guard; on success it takes the same
            // closing steps as the Alipay success path, without the delay.
            showLoadingDialog("请稍后");
            Request payByWalletRequest = WalletApi.payByWalletRequest(goodsorderId,id,isOrder,true,new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    dismissLoadingDialog();
                    if (response.status == 1) {

                        showToast("支付成功");

                        if(getIntent().hasExtra("money")&&getIntent().hasExtra("orderId")) {
                            sendOperateOrderBroatCast(offerId);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }else {
                        showToast(response.info);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                   dismissLoadingDialog();
                    showToast(VolleyErrorHelper.getErrorType(error,PayActivity.this));
                }
            });
            startRequest(payByWalletRequest);
        }else if (payType == PAY_WEIXIN) {
            // The WeChat path needs the WeChat app installed; otherwise a toast asks for another
            // method and no request is sent.
            api.registerApp("YOUR_WX_APP_ID");
            boolean isPaySupported= api.isWXAppInstalled();
            if(isPaySupported) {
                Request request = OrderApi.getWX_AlipayInfo(goodsorderId, id, isOrder, true, new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean response) {
                        if (response.status == 1) {
                            try {
                                // The cast and the field copy sit inside try, so a wrong data type
                                // is logged instead of thrown.
                                WXPayInfo wxpayInfo= (WXPayInfo) response.data;
                                PayReq req = new PayReq();
                                req.appId = wxpayInfo.appid;
                                req.partnerId = wxpayInfo.partnerid;
                                req.prepayId = wxpayInfo.prepayid;
                                req.nonceStr = wxpayInfo.noncestr;
                                req.timeStamp = wxpayInfo.timestamp;
                                req.packageValue=wxpayInfo.package_alia;
                                req.sign = wxpayInfo.sign;
                                req.extData = "app data";
                                api = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WX_APP_ID", false);
                                // Nothing in this method closes the screen after sendReq; within
                                // this class that happens on the PAY_FINSH broadcast or the back
                                // button.
                                api.sendReq(req);
                            } catch (Exception e) {
                                Log.e("--------", "异常：" + e.getMessage());
                            }
                        } else {
                            showToast(response.info);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors on this path are only logged; the user sees no toast.
                        Log.e("--------", "异常：" + VolleyErrorHelper.getErrorType(error, PayActivity.this));
                    }
                });
                startRequest(request);
            }else{
                showToast("您没有安装微信，请选择其他支付方式");
            }
        }
    }
    /**
     * Starts OrderDetailActivity with the id under "orderid"; no broadcast is sent.
     */
    private void sendOperateOrderBroatCast(String orderid) {
        Intent intent = new Intent(ctx, OrderDetailActivity.class);
        intent.putExtra("orderid", orderid);
        startActivity(intent);
    }
    /**
     * Confirms payment of mOrder with the server, so it needs the "order" extra and a logged-in
     * account.
     */
    private void payOk() {
        showLoadingDialog("请稍后");

        Request request = OrderApi.buildPayOk(mOrder.getOrderid(), UserManager.getInstance().getMyAccount().id, ""
                        + mOrder.getTomemberid(), "" + mOrder.getMoney(), new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                dismissLoadingDialog();
                // Both server outcomes close with RESULT_OK; only a request error keeps the screen
                // open and re-enables the button.
                if (response.status == 1) {
                    showToast("确认支付成功");
                    setResult(RESULT_OK);
                    finish();
                }else{
                    showToast("确认支付失败，请联系官方人员");
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                showToast(VolleyErrorHelper.getErrorType(error,PayActivity.this)+",确认支付失败");
                payCommitBtn.setEnabled(true);
            }
        });
        startRequest(request);
    }
    /**
     * Inner class so it can reach the activity's views and setFINSH; PAY_ABNORMAL ends the waiting
     * state and PAY_FINSH closes the screen.
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PAY_ABNORMAL.equals(intent.getAction())) {
                dismissLoadingDialog();
                payCommitBtn.setEnabled(true);
            } else if (PAY_FINSH.equals(intent.getAction())) {
                setFINSH();
            }
        }
    };
    }
