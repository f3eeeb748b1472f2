/*
 * Shows one red envelope in one of two modes, chosen by the launching intent. With a
 * "redEvenlopeId" extra it sends a grab request for the current account, keeps the reply in
 * nearBean and posts a handler message whose code decides which of the panels nullLl, moneyLl and
 * YQLl are visible. Without that extra it reads a serialized bean from the "bean" extra and shows
 * the money panel at once. The two static starters build the intents that match these two modes.
 */
package com.valtarel.ido.ui.redEnevlope;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.api.RedEvenlopeApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.NearRedEvenlopeListBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.account.MyWalletActivity;
import com.valtarel.ido.utils.CommonUtils;
import com.litesuits.common.utils.DisplayUtil;

/**
 * 描述:红包详情的界面
 */
public class RedEnevlopeDetailActivity extends IdoBaseActivity {

    @InjectView(R.id.touxaingid)
    NetworkImageView touxaing;
    @InjectView(R.id.backIv)
    LinearLayout backIv;

    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_content)
    TextView tv_content;
    @InjectView(R.id.tv_money)
    TextView tv_money;
    @InjectView(R.id.tv_tow)
    TextView tv_tow;

    @InjectView(R.id.nullLl)
    LinearLayout nullLl;
    @InjectView(R.id.moneyLl)
    LinearLayout moneyLl;
    @InjectView(R.id.YQLl)
    LinearLayout YQLl;

    /**
     * Set only in id mode, where it is sent with the grab request.
     */
    private String redEvenlopeId;
    /**
     * The four codes map one-to-one onto the server status strings "0" to "3" in GetGrabRed.
     */
    private final int FLUSH_UI = 110;
    private final int FLUSH_UI1 = 111;
    private final int FLUSH_UI2 = 112;
    private final int FLUSH_UI3 = 113;

    /**
     * Filled only by a successful grab response; setData reads this field, so it may run only
     * after that response arrives.
     */
    private NearRedEvenlopeListBean nearBean;
    /**
     * Holds the bean from the intent in receive mode; it is shown through resumeViewForReceive,
     * not setData.
     */
    private NearRedEvenlopeListBean bean;
    /**
     * Built without a Looper argument, so it uses the looper of the thread that creates the
     * activity and runs the panel changes there after onResponse has returned.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Status "0": only the money panel is shown.
                case FLUSH_UI:
                    setData();
                    nullLl.setVisibility(View.GONE);
                    YQLl.setVisibility(View.GONE);
                    moneyLl.setVisibility(View.VISIBLE);
                    break;
                // Status "1" and status "2" give the same layout, with only nullLl visible.
                case FLUSH_UI1://红包已经被抢完,显示无缘领取
                    setData();
                    moneyLl.setVisibility(View.GONE);
                    YQLl.setVisibility(View.GONE);
                    nullLl.setVisibility(View.VISIBLE);

                    break;
                case FLUSH_UI2://红包时间过期无缘领取
                    setData();
                    moneyLl.setVisibility(View.GONE);
                    YQLl.setVisibility(View.GONE);
                    nullLl.setVisibility(View.VISIBLE);
                    break;
                // Status "3": the money panel and YQLl are both visible.
                case FLUSH_UI3:
                    setData();
                    nullLl.setVisibility(View.GONE);
                    YQLl.setVisibility(View.VISIBLE);
                    moneyLl.setVisibility(View.VISIBLE);

                    break;
            }
        }
    };

    @Override
    protected void initView() {
        setcolor(R.color.color_bd4e3e);
        setContentView(R.layout.activity_redenevlope_detail);

        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The id extra is checked first, so it decides the mode when both extras are present. Each
        // starter below puts only one of the two extras.
        if (getIntent().hasExtra("redEvenlopeId")) {
            redEvenlopeId = getIntent().getStringExtra("redEvenlopeId");
            GetGrabRed();
        } else {
            bean = (NearRedEvenlopeListBean) getIntent().getSerializableExtra("bean");
            resumeViewForReceive(bean);
        }

    }

    private void GetGrabRed() {
        showLoadingDialog("请稍后");

        // The request takes the current account id together with the envelope id.
        startRequest(RedEvenlopeApi.GetGRABREDRequest(mAccount.id, redEvenlopeId,
                new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean response) {
                        if (response.status == 1) {
                            //红包状态:0未抢完,1抢完,2到期未抢完,3当前用户抢过
                            nearBean = (NearRedEvenlopeListBean) response.data;
                            // Compares the status as a string; any other value posts nothing, so
                            // the panels keep their visibility from the layout.
                            switch (nearBean.getStatus()) {
                                case "0":
                                    handler.sendEmptyMessage(FLUSH_UI);
                                    break;
                                case "1":
                                    handler.sendEmptyMessage(FLUSH_UI1);
                                    break;
                                case "2":
                                    handler.sendEmptyMessage(FLUSH_UI2);
                                    break;
                                case "3":
                                    handler.sendEmptyMessage(FLUSH_UI3);
                                    break;
                                default:
                                    break;
                            }

                        } else {
                            showToast(response.info);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(VolleyErrorHelper.getErrorType(error, RedEnevlopeDetailActivity.this));
            }
        }));

        dismissLoadingDialog();
    }

    /**
     * Texts longer than 15 characters are left-aligned and indented with two full-width spaces.
     * For example, a 16-character text is shown left-aligned as 18 characters, while a
     * 15-character text stays centered and unchanged.
     */
    private void setData() {
        String currMoney = nearBean.getCurrMoney();
        String name = nearBean.getName();
        String content = nearBean.getContent();
        touxaing.setRounded(DisplayUtil.dip2px(ctx, 70));
        touxaing.setImageUrl(nearBean.getAvatarUrl(), AgileVolley.getImageLoader());
        tv_name.setText(name + "的红包");
        tv_money.setText(currMoney);
        if (content.length() > 15) {
            tv_content.setGravity(Gravity.LEFT);
            tv_content.setText("　　" + content);
        } else {
            tv_content.setGravity(Gravity.CENTER);
            tv_content.setText(content);
        }
    }

    /**
     * Uses getMoney, where setData uses getCurrMoney, and fixes the panels to the money view
     * because no status is known in this mode.
     */
    private void resumeViewForReceive(NearRedEvenlopeListBean nearRedEvenlopeListBean) {
        nullLl.setVisibility(View.GONE);
        YQLl.setVisibility(View.GONE);
        moneyLl.setVisibility(View.VISIBLE);

        String currMoney = nearRedEvenlopeListBean.getMoney();
        String name = nearRedEvenlopeListBean.getName();
        String content = nearRedEvenlopeListBean.getContent();
        touxaing.setRounded(DisplayUtil.dip2px(this, 70));
        touxaing.setImageUrl(nearRedEvenlopeListBean.getAvatarUrl(), AgileVolley.getImageLoader());
        tv_name.setText(name + "的红包");
        tv_money.setText(currMoney);
        if (content.length() > 15) {
            tv_content.setGravity(Gravity.LEFT);
            tv_content.setText("　　" + content);
        } else {
            tv_content.setGravity(Gravity.CENTER);
            tv_content.setText(content);
        }

        // Waits for layout so tv_content has a measured width before autoSplitText rewraps the
        // text; this happens only in receive mode.
        tv_content.getViewTreeObserver().addOnGlobalLayoutListener(new OnTvGlobalLayoutListener());
    }

    /**
     * Also wired by the view injector's debounced listener on the same view; it opens the wallet
     * screen.
     */
    @OnClick(R.id.tv_tow)
    public void tv_tow(View v) {
        startActivity(new Intent(this, MyWalletActivity.class));
    }

    private class OnTvGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // Removed before setText, because the text change triggers another layout pass that
            // would otherwise call this listener again.
            tv_content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            String newText = CommonUtils.autoSplitText(tv_content);
            // An empty result keeps the text already set by resumeViewForReceive.
            if (!TextUtils.isEmpty(newText)) {
                tv_content.setText(newText);
            }
        }
    }

    /**
     * 按红包id打开红包详情界面
     */
    public static void startSendEnevlopeDetailActivity(Context context, String redEvenlopeId) {
        // The extra key must match the one initData checks, or the activity falls through to
        // receive mode.
        Intent intent = new Intent(context, RedEnevlopeDetailActivity.class);
        intent.putExtra("redEvenlopeId", redEvenlopeId);
        context.startActivity(intent);
    }

    /**
     * 跳转到收到的红包的界面
     */
    public static void startActivityForReceive(Context context, NearRedEvenlopeListBean bean) {
        Intent intent = new Intent(context, RedEnevlopeDetailActivity.class);
        Bundle bundle = new Bundle();
        // The bean travels as a Serializable extra under "bean", which initData reads back when no
        // id extra is present.
        bundle.putSerializable("bean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
