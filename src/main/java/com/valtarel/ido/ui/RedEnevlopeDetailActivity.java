/*
 * Shows one red envelope in one of two modes, picked from the launching intent. With a
 * redEvenlopeId extra it asks the server to grab that envelope for the current account; on a
 * status 1 reply it broadcasts push_redevenlope and sets the panels from the envelope's status.
 * Without that extra it shows the serialized bean extra as a received envelope and makes no
 * request. onCreate binds views before initData runs, and onNewIntent swaps in the new intent and
 * runs the same dispatch again; the static starters build the intents for each mode, and tapping
 * tv_tow opens the wallet.
 */
package com.valtarel.ido.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.valtarel.ido.utils.CommonUtils;
import com.litesuits.common.utils.DisplayUtil;

/**
 * 描述：领取红包详情的界面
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
     * Filled only in receive mode; in grab mode only redEvenlopeId is set, and the reply data is
     * used directly.
     */
    private NearRedEvenlopeListBean bean;
    private String  redEvenlopeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redenevlope_detail);
        // Must run after setContentView and before initData, which touches backIv and the panels.
        ButterKnife.inject(this);
        initData();
    }

    private void initData() {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The id extra wins: when it is present the bean extra is not read, and the return skips
        // receive rendering.
        if (getIntent().hasExtra("redEvenlopeId")) {
            redEvenlopeId =getIntent().getStringExtra("redEvenlopeId");
            GetGrabRed();
            return;
        }
        bean = (NearRedEvenlopeListBean) getIntent().getSerializableExtra("bean");
        resumeViewForReceive(bean);

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initData reads getIntent(), so without setIntent a reused instance would render the old
        // extras again.
        setIntent(intent);
        initData();
    }
    private void GetGrabRed() {
        startRequest(RedEvenlopeApi.GetGRABREDRequest(mAccount.id,
                redEvenlopeId, new Response.Listener<BaseResultBean<NearRedEvenlopeListBean>>() {
                    @Override
                    public void onResponse(BaseResultBean<NearRedEvenlopeListBean> baseResultBean) {
                        // Status 1 is the only success value; any other status shows the server's
                        // info text and leaves the views untouched.
                        if (baseResultBean.status == 1) {
                            NearRedEvenlopeListBean data = baseResultBean.data;
                            resumeView(data);
                        } else {
                            showToast(baseResultBean.info);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(VolleyErrorHelper.getErrorType(error, RedEnevlopeDetailActivity.this));
                    }
                }
        ));
    }

    private void resumeView(NearRedEvenlopeListBean data) {
        // The broadcast goes out for every successful reply, before the envelope status is looked
        // at and regardless of it.
        Intent i = new Intent();
        i.setAction("push_redevenlope");
        sendBroadcast(i);
        // Status picks the panels. 200 shows money only, 201 and 202 show the empty panel, and 203
        // shows money plus YQLl; for example, 203 hides nullLl and shows the other two. Any other
        // code keeps whatever visibility the panels already had.
        if (data.getRedEvenlopeStatus() == 200) {
            nullLl.setVisibility(View.GONE);
            YQLl.setVisibility(View.GONE);
            moneyLl.setVisibility(View.VISIBLE);

        } else if (data.getRedEvenlopeStatus() == 201) {
            moneyLl.setVisibility(View.GONE);
            YQLl.setVisibility(View.GONE);
            nullLl.setVisibility(View.VISIBLE);

        } else if (data.getRedEvenlopeStatus() == 202) {
            moneyLl.setVisibility(View.GONE);
            YQLl.setVisibility(View.GONE);
            nullLl.setVisibility(View.VISIBLE);

        } else if (data.getRedEvenlopeStatus() == 203) {
            nullLl.setVisibility(View.GONE);
            YQLl.setVisibility(View.VISIBLE);
            moneyLl.setVisibility(View.VISIBLE);
        }
        // Grab mode shows getCurrMoney, while receive mode shows getMoney.
        String money = data.getCurrMoney();
        String name = data.getName();
        String content = data.getContent();
        // The 70 dp rounding value is converted to pixels for the current screen density before
        // setRounded gets it.
        touxaing.setRounded(DisplayUtil.dip2px(RedEnevlopeDetailActivity.this, 70));
        touxaing.setImageUrl(data.getAvatarUrl(), AgileVolley.getImageLoader());
        tv_name.setText(name + "的红包");
        tv_money.setText(money);
        tv_content.setText(CommonUtils.ToSBC(content));
    }

    /**
     * Receive mode always shows only the money panel, whatever the envelope's status, and sends no
     * request or broadcast.
     */
    private void resumeViewForReceive(NearRedEvenlopeListBean data) {
        nullLl.setVisibility(View.GONE);
        YQLl.setVisibility(View.GONE);
        moneyLl.setVisibility(View.VISIBLE);
        String money = data.getMoney();
        String name = data.getName();
        String content = data.getContent();
        touxaing.setRounded(DisplayUtil.dip2px(RedEnevlopeDetailActivity.this, 70));
        touxaing.setImageUrl(data.getAvatarUrl(), AgileVolley.getImageLoader());
        tv_name.setText(name + "的红包");
        tv_money.setText(money);
        tv_content.setText(CommonUtils.ToSBC(content));
    }

    /**
     * Reached through the click listener that inject sets on tv_tow.
     */
    @OnClick(R.id.tv_tow)
    public void tv_tow(View v) {
        startActivity(new Intent(this, MyWalletActivity.class));
    }

    public static void startSendEnevlopeDetailActivity(Context context, String redEvenlopeId) {
        Intent i = new Intent(context, RedEnevlopeDetailActivity.class);
        i.putExtra("redEvenlopeId", redEvenlopeId);
        context.startActivity(i);
    }

    /**
     * Builds the same grab-mode intent as startSendEnevlopeDetailActivity.
     */
    public static final void  startSendEnevlopeDetailActivity2(Context context, String redEvenlopeId) {
        Intent i = new Intent(context, RedEnevlopeDetailActivity.class);
        i.putExtra("redEvenlopeId", redEvenlopeId);
        context.startActivity(i);
    }

    /**
     * Puts no redEvenlopeId, so initData takes the receive path and reads item back from the bean
     * key.
     */
    public static void startActivityForReceive(Context context, NearRedEvenlopeListBean item) {
        Intent i = new Intent(context, RedEnevlopeDetailActivity.class);
        Bundle b=new Bundle();
        b.putSerializable("bean",item);
        i.putExtras(b);
        context.startActivity(i);
    }
}
