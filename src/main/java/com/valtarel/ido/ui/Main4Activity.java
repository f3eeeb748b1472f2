/*
 * Shows a screen listing nearby items fetched for the last cached location and decides what its
 * two action texts do from the user's gold status. initData starts two independent requests: the
 * list request posts a message to the handler, which either shows the list or the empty view, and
 * the user-info request stores idoAccount and assigns tvBc's click behavior. tvSqsj's listener
 * reads idoAccount at click time, so its effect depends on whether the user-info request has
 * finished. Both clicks can lead to queryRes, which fetches the application result and opens a
 * follow-up screen chosen by its state.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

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

public class Main4Activity extends BaseActivity {

    @InjectView(R.id.tv_bc)
    TextView tvBc;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.rl_jpsj)
    ListView rlJpsj;
    @InjectView(R.id.tv_sqsj)
    TextView tvSqsj;
    @InjectView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Stay 0.0 when no cached location exists, and that value is then sent with the list request.
     */
    private double lat;
    private double lng;
    /**
     * Written in the list response callback and read by the handler when it builds the adapter, so
     * it must be assigned before FLUSH_UI is sent.
     */
    private List<FJitemBean> listAds;
    /**
     * Message codes for the handler: FLUSH_UI shows the list and FLUSH_UI2 shows the empty state.
     */
    private final int FLUSH_UI = 110;
    private final int FLUSH_UI2 = 111;
    /**
     * Null until the user-info request returns status 1, and it also stays null if that request
     * fails.
     */
    private com.valtarel.ido.bean.IdoAccount idoAccount;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main4);
        // Must follow setContentView, since injection looks the views up in the inflated layout.
        ButterKnife.inject(this);
        toolbar.setTitle("");

        toolbar.setNavigationIcon(R.drawable.back_icon);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage changes the views on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // A non-empty list hides llNodata and shows tvBc and the list, with a fresh
                // adapter given the current listAds and the flag 1.
                case FLUSH_UI:
                    llNodata.setVisibility(View.GONE);
                    tvBc.setVisibility(View.VISIBLE);
                    rlJpsj.setVisibility(View.VISIBLE);
                    rlJpsj.setAdapter(new fjSjadapter2(ctx, listAds, 1));
                    break;
                // An empty list hides tvBc as well, so its click behavior from the user-info
                // request can't be reached.
                case FLUSH_UI2:
                    tvBc.setVisibility(View.GONE);
                    llNodata.setVisibility(View.VISIBLE);
                    rlJpsj.setVisibility(View.GONE);
                    break;
            }
        }

    };

    @Override
    protected void initData() {
        IDoLocation lastLocation = IdoCache.getLastMyLocation();
        if (lastLocation != null) {
            lat = lastLocation.lat;
            lng = lastLocation.lng;
        }

        // Only a status of 1 changes the screen. Any other status, or an error, leaves the views
        // as the layout defined them.
        Request request = OtherApi.getFJSJList(lat, lng, 2, 1, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response.status == 1) {

                    // A list of 3 items sends FLUSH_UI, while a list of 0 sends FLUSH_UI2.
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

        // idoAccount is only set once request2 succeeds. A click before that, or after a failed
        // load, does nothing.
        tvSqsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (idoAccount == null) {
                    return;
                }
                // Values 1 and 2 both show the same toast, -1 queries the application result, and
                // any other value opens Main4Activity1 and closes this screen.
                if (idoAccount.getGoldUser() == 1) {
                    ToastUtil.show(ctx, "您已申请了金牌商家,不能再进行金牌活儿宝的申请!");
                } else if (idoAccount.getGoldUser() == 2) {
                    ToastUtil.show(ctx, "您已申请了金牌商家,不能再进行金牌活儿宝的申请!");
                } else if (idoAccount.getGoldUser() == -1) {

                    queryRes();

                } else {
                    startActivity(new Intent(ctx, Main4Activity1.class));
                    finish();
                }
            }
        });
        // Runs alongside the list request with no fixed order. tvBc has no click behavior from
        // this screen until this request succeeds.
        Request request2 = UserApi.buildGetUserInfoRequest(mAccount.id, new Response.Listener<BaseResultBean>() {


            @Override
            public void onResponse(BaseResultBean response) {

                if (response.status == 1) {
                    idoAccount = (IdoAccount) response.data;

                    // Saves the fresh account through UserManager so other screens read the same
                    // gold status.
                    UserManager.getInstance().saveMyAccount(idoAccount);
                    System.out.println("mAccount.goldUser = " + idoAccount.goldUser);

                    // Picks tvBc's action from goldUser: 1 shows the toast, 2 relabels it and
                    // queries the result, -1 queries the result, and any other value opens
                    // Main4Activity1 and finishes.
                    if (idoAccount.getGoldUser() == 1) {
                        tvBc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ToastUtil.show(ctx, "您已申请了金牌商家,不能再进行金牌活儿宝的申请!");


                            }
                        });
                    } else if (idoAccount.getGoldUser() == 2) {
                        tvBc.setText("我的服务");
                        tvBc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                queryRes();


                            }
                        });
                    }else if (idoAccount.getGoldUser() == -1){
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

                                startActivity(new Intent(ctx, Main4Activity1.class));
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

        startRequest(request2);


    }


    /**
     * Fetches the current user's application result and routes by its state. Errors show a toast
     * built from the Volley error, and a response whose status isn't 1 does nothing.
     */
    private void queryRes() {
        startRequest(OtherApi.QueryResults(mAccount.id, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response != null) {
                    if (response.status == 1) {
                        SqResBean data = (SqResBean) response.data;
                        int state = data.state;
                        switch (state) {
                            case 0:

                                // State 0 with type 1 only shows a toast, and any other type opens
                                // Main3Activity2 with type 2.
                                if (data.type == 1) {
                                    ToastUtil.show(ctx, "您已经申请了金牌商家,不能再进行金牌活儿宝的申请!");

                                } else {

                                    startActivity(new Intent(ctx, Main3Activity2.class).putExtra("type", 2));
                                }


                                break;
                            case 1:
                                // State 1 passes the whole result bean as a Serializable under
                                // "SqResBean", with type 2, so the edit screen starts from the
                                // stored data.
                                Intent intent = new Intent(ctx, ActivityEditService.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("SqResBean", data);
                                intent.putExtras(bundle);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                                break;
                            // States 2, 3 and 4, and any state not listed, leave the screen
                            // unchanged.
                            case 2:

                                break;
                            case 3:

                                break;
                            case 4:

                                break;
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show(ctx, VolleyErrorHelper.getErrorType(error, ctx));

            }
        }));
    }
}
