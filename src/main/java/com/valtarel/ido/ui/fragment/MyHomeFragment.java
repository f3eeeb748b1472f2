/*
 * Builds the home screen: a pull-to-refresh list of home items, a header with an ad banner, a
 * cover flow and shortcut tiles, a nearby red envelope badge, and two tab groups that switch the
 * list between the "order" and "media" types. initView inflates both layouts and registers the
 * local broadcast receiver. initData sets up the cover flow and calls initNetData, whose tab check
 * triggers the first list load. requestDataFromUrl is the single list loader. It shares pagernum,
 * type, orders and the loading flag with the scroll listener, the refresh handler, the tab handler
 * and the receiver. GetRedEvenlope runs on resume, refresh and badge click and caches the nearby
 * list that the badge dialog reads.
 */
package com.valtarel.ido.ui.fragment;

import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OtherApi;
import com.valtarel.ido.api.RedEvenlopeApi;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.base.baseFragment;
import com.valtarel.ido.bean.AdItem;
import com.valtarel.ido.bean.AreaAds;
import com.valtarel.ido.bean.HomeItemBean2;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.bean.NearRedEvenlopeListBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.ui.ActivityLife;
import com.valtarel.ido.ui.Main3Activity;
import com.valtarel.ido.ui.Main4Activity;
import com.valtarel.ido.ui.SettingOrderActivity;
import com.valtarel.ido.ui.account.HelpActivity;
import com.valtarel.ido.ui.adapter.ReceiveOrderAdapter2;
import com.valtarel.ido.ui.common.AdDetailActivity;
import com.valtarel.ido.ui.common.ReMenActivity;
import com.valtarel.ido.ui.redEnevlope.RedEnevlopeDetailActivity;
import com.valtarel.ido.ui.reward.RewardMissionActivity;
import com.valtarel.ido.utils.DialogTool;
import com.valtarel.ido.utils.NetworkUtils;
import com.valtarel.ido.utils.SpaceItemDecoration;
import com.valtarel.ido.utils.ToastUtil;
import com.valtarel.ido.utils.ViewUtils;
import com.valtarel.ido.view.RollViewPager;
import com.valtarel.ido.view.fancycoverflow.FancyCoverFlow;
import com.valtarel.ido.view.fancycoverflow.FancyCoverFlowSampleAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyHomeFragment extends baseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * List shown by the adapter. A full reload replaces it with the response list and load-more
     * appends to it. Its size drives both the paging test and the 15-per-page check.
     */
    private List<HomeItemBean2> orders;

    /**
     * True from the start of requestDataFromUrl until either callback finishes, so scrolling
     * cannot start a second page load while one is in flight.
     */
    private boolean loading;
    /**
     * Despite the name this is a LinearLayoutManager. It stays null until the first successful
     * list response creates the adapter, and the scroll listener reads it.
     */
    private LinearLayoutManager gridLayoutManager;
    private ReceiveOrderAdapter2 mAdapter;
    /**
     * Stays null until the first successful nearby red envelope response; the floating badge click
     * reads whatever was last stored here.
     */
    private List<NearRedEvenlopeListBean> redEvenlopeListBeans;

    /**
     * These fields belong to the tab group inside the list header; the view_ fields below belong
     * to the second copy in the fragment layout under llRgbt, and onCheckedChanged keeps the two
     * in step.
     */
    RecyclerView recyclerView;
    RadioButton rbSendDai;
    RadioButton rbSendLs;
    RadioGroup mainRadio;
    TextView tv01;
    TextView tv02;

    private RadioGroup view_mainRadio;
    private RadioButton view_rbSendDai;
    private RadioButton view_rbSendLs;
    private TextView view_tv01;
    private TextView view_tv02;

    private SwipeRefreshLayout swipeRefresh;
    RollViewPager rollviewpager;
    /**
     * 1-based page number sent with each list request; set back to 1 before every full reload.
     */
    private int pagernum = 1;
    private ImageView icSetting2;
    private RelativeLayout rlBanner;

    private FancyCoverFlow m_vp_main;
    /**
     * One dot per ad, rebuilt on each ad load; its size is also the modulo used to map a banner
     * position back to an ad.
     */
    private ArrayList<ImageView> pointList;
    private LinearLayout dots_ll;
    private ArrayList<String> topImageList;
    private View header;
    private View rlayoutReward, rlayoutAirlines, rlayoutOrder, rlayoutGoldClown, rlayoutGoldMerchant;
    ImageButton floatingFab;
    private LinearLayout llHongbao, llRgbt;
    /**
     * Kept between calls: if no cached location exists, the last values are sent, or null before
     * any location was ever read.
     */
    private String lng, lat;
    /**
     * Empty until the first tab check sets "order" or "media", which happens before the first list
     * request is made.
     */
    private String type = "";
    private TextView rednumTV;
    /**
     * Public so other screens can post this action through LocalBroadcastManager; the broadcast
     * only reaches receivers in this process.
     */
    public static final String ACTION_HOME_PUBLISHED = "HomePublihsed";
    /**
     * Passes false to requestDataFromUrl, so the list is replaced rather than appended and any
     * earlier load-more pages are dropped.
     */
    private BroadcastReceiver homecastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            pagernum = 1;
            requestDataFromUrl(false);
        }
    };
    private PopupWindow pop;

    @Override
    protected View initView(LayoutInflater inflater) {
        // The receiver is registered when the view is built and removed only in onDestroy. Each
        // published broadcast reloads the current type from page 1.
        registerBroadcastReceiver();
        // The header is inflated on its own and is not added to either layout here; it only
        // appears once the first list response hands it to the adapter through setHeaderView.
        View view = View.inflate(ctx, R.layout.fragment_mycommentrecord, null);
        header = View.inflate(ctx, R.layout.home_head, null);
        rollviewpager = (RollViewPager) header.findViewById(R.id.rollviewpager);
        rlayoutReward = header.findViewById(R.id.rlayout_Reward);
        rlayoutAirlines = header.findViewById(R.id.rlayout_airlines);
        rlayoutOrder = header.findViewById(R.id.rlayout_order);
        rlayoutGoldClown = header.findViewById(R.id.rlayout_gold_clown);
        rlayoutGoldMerchant = header.findViewById(R.id.rlayout_gold_merchant);
        rlayoutReward.setOnClickListener(this);
        rlayoutAirlines.setOnClickListener(this);
        rlayoutOrder.setOnClickListener(this);
        rlayoutGoldClown.setOnClickListener(this);
        rlayoutGoldMerchant.setOnClickListener(this);
        rbSendDai = (RadioButton) header.findViewById(R.id.rb_send_dai);
        rbSendLs = (RadioButton) header.findViewById(R.id.rb_send_ls);
        mainRadio = (RadioGroup) header.findViewById(R.id.main_radio);
        tv01 = (TextView) header.findViewById(R.id.tv_01);
        tv02 = (TextView) header.findViewById(R.id.tv_02);
        rlBanner = (RelativeLayout) header.findViewById(R.id.rl_banner);
        dots_ll = (LinearLayout) header.findViewById(R.id.dots_ll);
        icSetting2 = (ImageView) header.findViewById(R.id.ic_setting2);
        m_vp_main = (FancyCoverFlow) header.findViewById(R.id.gallery01);
        icSetting2.setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        swipeRefresh.setOnRefreshListener(this);
        floatingFab = (ImageButton) view.findViewById(R.id.floating_fab);
        llHongbao = (LinearLayout) view.findViewById(R.id.ll_hongbao);
        llRgbt = (LinearLayout) view.findViewById(R.id.ll_rgbt);
        // Animates changes to llRgbt's children, so the second tab bar fades or slides rather than
        // appearing at once.
        LayoutTransition transition = new LayoutTransition();
        llRgbt.setLayoutTransition(transition);
        view_rbSendDai = (RadioButton) view.findViewById(R.id.rb_send_dai_v);
        view_rbSendLs = (RadioButton) view.findViewById(R.id.rb_send_ls_v);
        view_mainRadio = (RadioGroup) view.findViewById(R.id.main_radio_v);
        view_tv01 = (TextView) view.findViewById(R.id.tv_01_v);
        view_tv02 = (TextView) view.findViewById(R.id.tv_02_v);
        rednumTV = (TextView) view.findViewById(R.id.tv_num);
        floatingFab.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 15 orders and position 14 last visible, 15 - 14 = 1 is below 2 and
                // 15 % 15 == 0, so page 2 is requested; with 22 orders the count is not a multiple
                // of 15, so only the toast is shown.
                int pos = gridLayoutManager.findLastVisibleItemPosition();
                int count = orders.size();
                if (count - pos < 2 && !loading) {
                    //剩下2条时超过15的倍数，就加载更多
                    if (orders.size() % 15 == 0) {
                        // pagernum is raised before the request and is rolled back on error or on
                        // an empty page, so the next request asks for the same page again.
                        pagernum++;
                        requestDataFromUrl(true);
                    } else {
                        ToastUtil.show(ctx, "没有更多数据");
                    }
                }
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        // The cover flow uses a fixed sample adapter rather than server data.
        m_vp_main.setAdapter(new FancyCoverFlowSampleAdapter(ctx));
        // 描述:设置透明度，越小透明度越高
        m_vp_main.setUnselectedAlpha(0.5f);
        //描述:设置图片饱和度
        m_vp_main.setUnselectedSaturation(0.5f);
        //描述:设置未选中图层的缩放大小
        m_vp_main.setUnselectedScale(0.7f);
        //描述:设置图片间隔的偏移量
        m_vp_main.setSpacing(20);
        m_vp_main.setMaxRotation(0);
        m_vp_main.setScaleDownGravity(0.5f);
        m_vp_main.setActionDistance(Integer.MAX_VALUE);
        m_vp_main.setSelection(34);
        // Every item opens the same screen; the clicked position is not used.
        m_vp_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ctx.startActivity(new Intent(ctx, ReMenActivity.class));
            }
        });
        initNetData();
    }

    /**
     * Ads are requested first. The listeners are attached before mainRadio.check, so that check
     * reaches onCheckedChanged, sets type to "order" and starts the first list load.
     */
    protected void initNetData() {
        IDoLocation iDoLocation = IdoCache.getLastMyLocation();
        String province = "";
        String city = "";
        if (iDoLocation != null) {
            province = iDoLocation.province;
            city = iDoLocation.city;
        }
        initAdsData(province, city);
        mainRadio.setOnCheckedChangeListener(this);
        view_mainRadio.setOnCheckedChangeListener(this);
        mainRadio.check(R.id.rb_send_dai);
    }

    private void initAdsData(String province, String city) {
        Request request = OtherApi.getAreaAdsRequest(province, city, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                // Only status 1 is handled; any other status leaves the banner and its click
                // listener as they were.
                if (response.status == 1) {
                    final List<AdItem> listAds = ((AreaAds) response.data).city;
                    // With ads, the banner container gets an empty click listener, so clicks on it
                    // do nothing and only the pager's item clicks open an ad. Without ads, a click
                    // opens the help screen instead.
                    if (listAds.size() > 0) {
                        rlBanner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                        topImageList = new ArrayList<>();
                        initPointList(listAds.size());
                        for (int i = 0; i < listAds.size(); i++) {
                            topImageList.add(listAds.get(i).getImg());
                            System.out.println(listAds.get(i).getLink() + "=listAds.get(i).getImg() = " + listAds.get(i).getImg());
                        }
                        rollviewpager.setImageUrls(topImageList, AgileVolley.getImageLoader());
                        rollviewpager.setPointList(pointList);
                        rollviewpager.startRoll();
                        rollviewpager.setOnItemClickListener(new RollViewPager.IOnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The pager position can run past the ad count, so it is folded
                                // back: with 3 ads, position 7 maps to index 1.
                                int index = position % pointList.size();
                                AdDetailActivity.startAdDetailActivity(ctx, "广告", listAds.get(index).getLink());
                            }
                        });
                    } else {
                        rlBanner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HelpActivity.startHelpActivity(getActivity());
                            }
                        });
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(VolleyErrorHelper.getErrorType(error, ctx));
            }
        });
        startRequest(request);
    }

    /**
     * 动态添加页卡点
     */
    private void initPointList(int size) {
        // The old dots are cleared first, so reloading ads on refresh does not pile up extra dots
        // in dots_ll.
        pointList = new ArrayList<ImageView>();
        dots_ll.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView point = new ImageView(ctx);
            //初始化第一个页卡点为选中状态，其他为普通状态
            if (i == 0) {
                point.setBackgroundResource(R.drawable.ic_lb_xuanzhong);
            } else {
                point.setBackgroundResource(R.drawable.dot_normal);
            }
            //添加到页卡点集合中
            pointList.add(point);
            //添加到Linearlayout中
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 8;
            params.rightMargin = 8;
            point.setLayoutParams(params);
            dots_ll.addView(point);
        }
    }

    private void requestDataFromUrl(final boolean isAddmore) {
        loading = true;
        showLoadingDialog("正在加载");
        // The account id, type and pagernum are read now, so changing them after this call does
        // not affect the request already built.
        Request request = UserApi.getHomeRequest(mAccount.id, type, pagernum, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                // A null response, a status other than 1, and a network error each show a message
                // and leave orders unchanged.
                if (response != null) {
                    if (response.status == 1) {
                        if (isAddmore) {
                            List<HomeItemBean2> order = (List<HomeItemBean2>) response.data;

                            // An empty extra page leaves orders as it was.
                            if (order.size() == 0) {
                                pagernum--;
                                ToastUtil.show(ctx, "没有更多数据");
                            } else {
                                orders.addAll(order);
                            }
                        } else {
                            // The response list becomes orders itself, so later load-more pages
                            // are appended to that same list.
                            orders = (List<HomeItemBean2>) response.data;
                        }
                        // The adapter is built only on the first successful response, together
                        // with the layout manager, animator, spacing and header; later responses
                        // only swap the data.
                        if (mAdapter == null) {
                            mAdapter = new ReceiveOrderAdapter2(ctx, mAccount.id);
                            gridLayoutManager = new LinearLayoutManager(getActivity());
                            recyclerView.setLayoutManager(gridLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.addItemDecoration(
                                    new SpaceItemDecoration(true, 2, ViewUtils.dip2px(ctx, 5), true));
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.setData(orders);
                            mAdapter.setHeaderView(header);
                        } else {
                            mAdapter.setData(orders);
                        }

                    } else {
                        if (isAddmore) pagernum--;
                        showToast(response.info);
                    }
                } else {
                    if (isAddmore) pagernum--;
                    showToast("response is null...");
                }

                // Cleared after every branch, so a failed or empty page does not block later
                // scroll-triggered loads.
                loading = false;
                dismissLoadingDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isAddmore) pagernum--;
                showToast(VolleyErrorHelper.getErrorType(error, getActivity()));
                dismissLoadingDialog();
                loading = false;
            }
        });
        startRequest(request);
    }

    /**
     * Reloads ads, the first list page of the current type and the nearby red envelopes.
     */
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(ctx)) {
            IDoLocation iDoLocation = IdoCache.getLastMyLocation();
            String province = "";
            String city = "";
            if (iDoLocation != null) {
                province = iDoLocation.province;
                city = iDoLocation.city;
            }
            initAdsData(province, city);

            pagernum = 1;
            requestDataFromUrl(false);
            GetRedEvenlope();
            // The spinner is stopped right after the requests are queued, not when they finish;
            // the loading dialog from requestDataFromUrl shows the list's progress instead.
            swipeRefresh.setRefreshing(false);
        } else {
            ToastUtil.show(ctx, "联网失败,请检查网络");
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.floating_fab:
                // This request is asynchronous, so the checks below use the list from an earlier
                // response. An empty list falls through both branches and shows nothing.
                GetRedEvenlope();
                if (redEvenlopeListBeans == null) {
                    ToastUtil.show(ctx, "红包数为0");
                } else if (redEvenlopeListBeans.size() != 0) {
                    // Only the first nearby envelope is offered in the dialog.
                    final NearRedEvenlopeListBean RedEvenlopeBean = redEvenlopeListBeans.get(0);
                    DialogTool.showRedEnvelopeDialogOption(getActivity(), RedEvenlopeBean.getAvatarUrl(),
                            RedEvenlopeBean.getName(), RedEvenlopeBean.getContent(), new DialogTool
                                    .OnAlertDialogOptionListener() {
                                @Override
                                protected void onClickOption(int position) {
                                    super.onClickOption(position);
                                    if (position == 1) {

                                        // Option 1 closes the shared dialog, opens that envelope's
                                        // detail screen and hides the badge with GONE, unlike
                                        // GetRedEvenlope, which uses INVISIBLE and keeps the
                                        // badge's space.
                                        DialogTool.dialog.dismiss();
                                        RedEnevlopeDetailActivity.startSendEnevlopeDetailActivity(getActivity(), RedEvenlopeBean.getRedId());
                                        llHongbao.setVisibility(View.GONE);
                                    }
                                }
                            });
                }

                break;
            case R.id.ic_setting2:
                startActivity(new Intent(ctx, SettingOrderActivity.class));
                break;
            //悬赏大厅
            case R.id.rlayout_Reward:
                startActivity(new Intent(ctx, RewardMissionActivity.class));
                break;
            //呼叫客服
            case R.id.rlayout_airlines:
                // The service number is fetched for the account's district each time the tile is
                // clicked.
                Request request = UserApi.getHomePhone(mAccount.districtid, new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean response) {
                        if (response != null) {
                            if (response.status == 1) {
                                String phone = (String) response.data;
                                // An empty or null number from the server is replaced by the fixed
                                // fallback number, so the dialog always has one to dial.
                                if (TextUtils.isEmpty(phone))
                                    phone = "400 000 0000";
                                final String sphone = phone;
                                DialogTool.showAlertDialogOptionFour(ctx, "呼叫客服", "一键呼叫客服，随时为您服务，电话号码：" + phone, "确定", "取消",
                                        new DialogTool.OnAlertDialogOptionListener() {
                                            @Override
                                            protected void onClickOption(int position) {
                                                super.onClickOption(position);
                                                if (position == 0) {
                                                    // ACTION_DIAL only opens the dialer with the number
                                                    // filled in; the user still places the call.
                                                    Uri uri = Uri.parse("tel:" + sphone);
                                                    Intent i = new Intent(Intent.ACTION_DIAL, uri);
                                                    ctx.startActivity(i);
                                                }
                                            }
                                        });
                            } else
                                showToast(response.info);
                        } else
                            showToast("response is null...");
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(VolleyErrorHelper.getErrorType(error, getActivity()));
                    }
                });
                startRequest(request);


                break;
            //互动广场
            case R.id.rlayout_order:
                startActivity(new Intent(ctx, ActivityLife.class));
                break;
            //金牌托尔
            case R.id.rlayout_gold_clown:
                startActivity(new Intent(ctx, Main4Activity.class));
                break;
            //金牌商家
            case R.id.rlayout_gold_merchant:
                startActivity(new Intent(ctx, Main3Activity.class));
                break;
        }
    }

    /**
     * 周围红包
     */
    public void GetRedEvenlope() {
        IDoLocation location = IdoCache.getLastMyLocation();
        if (location != null) {
            // Concatenating with "" turns the cached numeric coordinates into strings for the
            // request.
            lat = "" + location.lat;
            lng = "" + location.lng;
        }
        startRequest(RedEvenlopeApi.GetNearRedListRequest(mAccount.id, lng, lat, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                // On status 1 the list is stored, and a positive count shows the badge with that
                // number; a count of zero hides it but keeps its space.
                if (response.status == 1) {
                    redEvenlopeListBeans = (List<NearRedEvenlopeListBean>) response.data;
                    int num = redEvenlopeListBeans.size();
                    if (num > 0) {
                        llHongbao.setVisibility(View.VISIBLE);
                        rednumTV.setText("" + num);
                    } else {
                        llHongbao.setVisibility(View.INVISIBLE);
                    }
                } else {
                    showToast(response.info);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(VolleyErrorHelper.getErrorType(error, getActivity()));
            }
        }));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen refreshes the badge count.
        GetRedEvenlope();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // isShown is true only if llRgbt and all its ancestors are visible. The visible tab bar
        // drives the reload, and the other bar is only synced.
        boolean show = llRgbt.isShown();
        switch (checkedId) {
            case R.id.rb_send_dai_v:
                view_tv01.setVisibility(View.VISIBLE);
                view_tv02.setVisibility(View.INVISIBLE);
                type = "order";
                // Example: llRgbt is shown and the user taps rb_send_ls_v, so "media" is loaded
                // from page 1. The mainRadio.check call then re-enters with rb_send_ls, where
                // !show is false, so only the labels and type change and no second request is
                // made.
                if (show) {
                    pagernum = 1;
                    requestDataFromUrl(false);
                    mainRadio.check(R.id.rb_send_dai);
                }
                break;

            case R.id.rb_send_ls_v:
                view_tv01.setVisibility(View.INVISIBLE);
                view_tv02.setVisibility(View.VISIBLE);
                type = "media";
                if (show) {
                    pagernum = 1;
                    requestDataFromUrl(false);
                    mainRadio.check(R.id.rb_send_ls);
                }
                break;

            case R.id.rb_send_dai:
                tv01.setVisibility(View.VISIBLE);
                tv02.setVisibility(View.INVISIBLE);
                type = "order";
                //如果大航海已经显示 就不刷新数据
                if (!show) {
                    pagernum = 1;
                    requestDataFromUrl(false);
                    view_mainRadio.check(R.id.rb_send_dai_v);
                }
                break;
            case R.id.rb_send_ls:
                tv01.setVisibility(View.INVISIBLE);
                tv02.setVisibility(View.VISIBLE);
                type = "media";
                if (!show) {
                    pagernum = 1;
                    requestDataFromUrl(false);
                    view_mainRadio.check(R.id.rb_send_ls_v);
                }
                break;
        }
    }


    /**
     * 注册广播
     */
    private void registerBroadcastReceiver() {
        // The receiver listens only for ACTION_HOME_PUBLISHED, through the in-process
        // LocalBroadcastManager.
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction(ACTION_HOME_PUBLISHED);
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(homecastReceiver, actionFilter);
    }

    /**
     * 解除广播
     */
    private void unregisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(homecastReceiver);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy means that broadcasts sent after this point no
        // longer reach this fragment.
        unregisterBroadcastReceiver();
        super.onDestroy();
    }
}
