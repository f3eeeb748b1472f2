/*
 * Lists nearby merchants around the last cached location and sets up two buttons, tvBc and tvSqsj,
 * whose behaviour depends on the user's gold status. initData starts two independent requests. The
 * listing response is stored in listAds, and a handler message then switches between the list and
 * the empty view. The profile response stores idoAccount, persists it and installs tvBc's click
 * listener. Both buttons can call queryRes, which fetches the application result and either blocks
 * with a toast, opens Main3Activity2, or opens ActivityEditService with the result attached.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OtherApi;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.base.BaseActivity;
import com.valtarel.ido.bean.FJitemBean;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.SqResBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.adapter.fjSjadapter2;
import com.valtarel.ido.utils.ToastUtil;

import java.util.List;

/**
 * 附近商家列表及金牌商家申请入口
 */
public class Main3Activity extends BaseActivity {
    private Toolbar toolbar;
    private LinearLayout ll_nodata;
    private TextView tvBc, tvSqsj;
    private ListView rl_jpsj;
    /**
     * Filled on the listing callback and read by the handler when it builds the adapter, so it
     * must be assigned before FLUSH_UI is sent.
     */
    private List<FJitemBean> listAds;
    /**
     * Handler message codes: FLUSH_UI shows the list and tvBc, FLUSH_UI2 shows the empty state
     * instead.
     */
    private final int FLUSH_UI = 110;
    private final int FLUSH_UI2 = 111;
    /**
     * These stay 0.0 when no cached location exists, so the listing request is then sent with zero
     * coordinates.
     */
    private double lng, lat;
    /**
     * Null until the profile request succeeds; the tvSqsj click handler ignores taps while it is
     * null.
     */
    private IdoAccount idoAccount;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main3);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvSqsj = (TextView) findViewById(R.id.tv_sqsj);
        tvBc = (TextView) findViewById(R.id.tv_bc);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        rl_jpsj = (ListView) findViewById(R.id.rl_jpsj);


        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_icon);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Main3Activity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        IDoLocation location = IdoCache.getLastMyLocation();
        if (location != null) {
            lat = location.lat;
            lng = location.lng;
        }
        Request request = OtherApi.getFJSJList(lat, lng, 1, 1, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {

                // Only status 1 updates the screen; other statuses and network errors leave the
                // views as the layout defines them. The view change is posted through the handler
                // rather than done here.
                if (response.status == 1) {
                    listAds = (List<FJitemBean>) response.data;

                    if (listAds.size() > 0) {
                        handler.sendEmptyMessage(FLUSH_UI);

                    } else {
                        handler.sendEmptyMessage(FLUSH_UI2);
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        startRequest(request);


        // The result of this profile request decides what tvBc does; until it succeeds, no click
        // listener is set on tvBc here.
        Request request1 = UserApi.buildGetUserInfoRequest(mAccount.id, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean resultBean) {

                if (resultBean.status == 1) {
                    idoAccount = (IdoAccount) resultBean.data;

                    // The fetched account is persisted via UserManager before the tvBc listener is
                    // chosen.
                    UserManager.getInstance().saveMyAccount(idoAccount);
                    System.out.println("mAccount.goldUser = " + idoAccount.goldUser);
                    // Status 1 relabels tvBc and, like -1, routes clicks to queryRes. Status 2
                    // only shows a toast. Any other value opens Main3Activity1 and closes this
                    // screen.
                    if (idoAccount.getGoldUser() == 1) {
                        tvBc.setText("我的服务");
                        tvBc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                queryRes();

                            }
                        });
                    } else if (idoAccount.getGoldUser() == 2) {
                        tvBc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.show(ctx, "您已申请了金牌活宝,不能再进行金牌商家的申请!");

                            }
                        });
                    } else if (idoAccount.getGoldUser() == -1) {
                        tvBc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                queryRes();

                            }
                        });
                    } else {
                        tvBc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(ctx, Main3Activity1.class);
                                startActivity(intent);
                                finish();

                            }
                        });

                    }

                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        startRequest(request1);

        // idoAccount is read at click time, so this follows the latest profile. Statuses 1 and 2
        // both block with the same toast, -1 queries the application result, and anything else
        // starts a new application.
        tvSqsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用户信息尚未加载成功时不处理点击
                if (idoAccount == null) {
                    return;
                }
                if (idoAccount.getGoldUser() == 1) {
                    ToastUtil.show(ctx, "您已申请了金牌商家,不能再进行金牌商家的申请!");

                } else if (idoAccount.getGoldUser() == 2) {
                    ToastUtil.show(ctx, "您已申请了金牌商家,不能再进行金牌商家的申请!");

                } else if (idoAccount.getGoldUser() == -1) {
                    queryRes();

                } else {

                    Intent intent = new Intent(ctx, Main3Activity1.class);
                    startActivity(intent);
                    finish();

                }


            }
        });

    }

    /**
     * Asks the server for the current user's application result and routes by state. State 0
     * either blocks (type 2) or opens the result screen. State 1 opens the service editor with the
     * result attached. Other states, a null result or a status other than 1 do nothing.
     */
    private void queryRes() {
        Request request = OtherApi.QueryResults(mAccount.id, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean resultBean) {

                if (resultBean != null && resultBean.status == 1) {
                    final SqResBean responseBean = (SqResBean) resultBean.data;
                    switch (responseBean.state) {
                        case 0:
                            if (responseBean.type == 2) {
                                ToastUtil.show(ctx, "您已经申请了金牌活儿宝,不能再进行金牌商家的申请!");

                            } else {
                                // No type extra is added, so Main3Activity2 falls back to 0 and
                                // shows the merchant wording.
                                Intent i = new Intent(ctx, Main3Activity2.class);
                                startActivity(i);

                            }

                            break;
                        case 1:
                            Intent intent = new Intent(ctx, ActivityEditService.class);

                            Bundle bundle = new Bundle();
                            // The whole result bean is passed serialized under the key SqResBean,
                            // with type 1 sent as a separate extra.
                            bundle.putSerializable("SqResBean", responseBean);
                            intent.putExtras(bundle);
                            intent.putExtra("type", 1);
                            startActivity(intent);


                            break;

                    }
                }


            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the two requests in initData, a failure here is reported to the user.
                ToastUtil.show(ctx, VolleyErrorHelper.getErrorType(error, ctx));
            }
        });
        startRequest(request);
    }

    /**
     * Built with the default constructor, so messages are handled on the thread that created the
     * activity, the main thread, where view changes are allowed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FLUSH_UI:
                    ll_nodata.setVisibility(View.GONE);
                    tvBc.setVisibility(View.VISIBLE);
                    rl_jpsj.setVisibility(View.VISIBLE);
                    // A new adapter is built each time FLUSH_UI arrives, over the list currently
                    // held in listAds.
                    fjSjadapter2 adapter = new fjSjadapter2(ctx, listAds, 0);
                    rl_jpsj.setAdapter(adapter);

                    break;
                case FLUSH_UI2:
                    tvBc.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                    rl_jpsj.setVisibility(View.GONE);


                    break;

            }

        }
    };
}
