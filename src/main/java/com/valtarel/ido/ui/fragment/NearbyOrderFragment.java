/*
 * Lists pending orders near the user's last cached position, with pull-to-refresh and page-by-page
 * loading. It also keeps a counter of nearby red envelopes, whose area opens a dialog for the
 * first one. initView binds views, reads the cached coordinates into lat and lng, sets up the list
 * and its empty view, registers one receiver for two broadcast actions, and starts the first load.
 * onRefresh drives both requests: loadData fills items page by page and tracks mPage, while
 * GetRedEvenlope replaces redEvenlopeListBeans and updates rednumTV.
 */
package com.valtarel.ido.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OrderApi;
import com.valtarel.ido.api.RedEvenlopeApi;
import com.valtarel.ido.base.baseFragment;
import com.valtarel.ido.base.listener.IUploadDataListener;
import com.valtarel.ido.bean.HomeItemBean;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.bean.NearRedEvenlopeListBean;
import com.valtarel.ido.bean.Order;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.ui.LostOrderActivity;
import com.valtarel.ido.ui.adapter.ReceiveOrderAdapter;
import com.valtarel.ido.ui.redEnevlope.RedEnevlopeDetailActivity;
import com.valtarel.ido.utils.DialogTool;
import com.valtarel.ido.utils.RecyclerUtils;
import com.valtarel.ido.view.rotate.RotateAnimation;
import com.litesuits.common.utils.DisplayUtil;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NearbyOrderFragment extends baseFragment implements SwipeRefreshLayout.OnRefreshListener, IUploadDataListener, RotateAnimation.InterpolatedTimeListener, OnMoreListener {
    @InjectView(R.id.orderRecyclerView)
    SuperRecyclerView orderRecyclerView;
    @InjectView(R.id.btn_lost_order)
    TextView lostOrderBtn;
    @InjectView(R.id.rednumTV)
    TextView rednumTV;
    @InjectView(R.id.qiangIV)
    ImageView qiangIV;
    @InjectView(R.id.RedLL)
    LinearLayout RedLL;

    private ReceiveOrderAdapter mAdapter;
    /**
     * Orders shown in the list across every loaded page; only a successful page-1 load clears it,
     * so refreshes replace the list and later pages append to it.
     */
    private List<HomeItemBean> items = new ArrayList<>();
    /**
     * Last page that loaded with status 1; onMoreAsked asks for the one after it, so a page that
     * failed is requested again on the next scroll.
     */
    private int mPage;
    /**
     * Replaced wholesale by each successful envelope request; the RedLL click only ever uses its
     * first element.
     */
    private List<NearRedEvenlopeListBean> redEvenlopeListBeans = new ArrayList<>();

    /**
     * The receiver treats this action as an envelope push and every other registered action as an
     * order change.
     */
    public static final String ACTION_PUSH = "push_redevenlope";
    /**
     * Set once in initView from the cached location as strings, e.g. 31.2 becomes "31.2"; they
     * stay null when no location is cached and are sent as they are to both requests.
     */
    private String lng;
    private String lat;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_nearbyorder, null);
        ButterKnife.inject(this, view);

        //点击跳转找回订单
        lostOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LostOrderActivity.class);
                startActivity(intent);
            }
        });
        /**
         * 事件一:Action Name ido_action_opearate_order
         */
        mRefreshRecevier = new RefreshReceiver();
        // One receiver serves both filters, so the single unregisterReceiver call in onDestroyView
        // removes both registrations.
        IntentFilter orderFilter = new IntentFilter("ido_action_opearate_order");
        this.getActivity().registerReceiver(mRefreshRecevier, orderFilter);

        /**
         * 事件:收到红包推送Action Name
         */
        IntentFilter pushFilter = new IntentFilter(ACTION_PUSH);
        this.getActivity().registerReceiver(mRefreshRecevier, pushFilter);

        // Coordinates are read before onRefresh and GetRedEvenlope below, which both send lat and
        // lng.
        IDoLocation location = IdoCache.getLastMyLocation();
        if (location != null) {
            lat = location.lat + "";
            lng = location.lng + "";
        }
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        orderRecyclerView.setRefreshListener(this);
        // Makes onMoreAsked fire when the user scrolls close to the end of the list.
        orderRecyclerView.setupMoreListener(this, 1);
        mAdapter = new ReceiveOrderAdapter(ctx);
        orderRecyclerView.setAdapter(mAdapter);

        orderRecyclerView.addOnItemTouchListener(new RecyclerUtils.RecyclerItemClickListener(getActivity(), new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        }));
        // Scroll events go to the host activity only when it implements the callbacks interface;
        // otherwise they are not forwarded.
        if (getActivity() instanceof ObservableScrollViewCallbacks) {
            orderRecyclerView.getRecyclerView().setScrollViewCallbacks((ObservableScrollViewCallbacks) getActivity());
        }
        TextView empty = (TextView) orderRecyclerView.getEmptyView().findViewById(R.id.textView);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_no_data_recevie1);
        // setCompoundDrawables draws with the drawable's own bounds, so setBounds must come first;
        // here it gives a 60dp square above the empty-list text.
        drawable.setBounds(0, 0, DisplayUtil.dip2px(getActivity(), 60), DisplayUtil.dip2px(getActivity(), 60));
        empty.setCompoundDrawables(null, drawable, null, null);
        empty.setText("暂无待处理订单");
        // The progress view stays until loadData's response or error handler calls showRecycler.
        orderRecyclerView.showProgress();
        onRefresh();
        GetRedEvenlope();

        RedLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no envelopes loaded the tap does nothing; otherwise the dialog shows the
                // first envelope, and option 1 closes it through DialogTool's shared dialog and
                // opens that envelope's detail screen.
                if (redEvenlopeListBeans.size() != 0) {
                    final NearRedEvenlopeListBean RedEvenlopeBean = redEvenlopeListBeans.get(0);
                    DialogTool.showRedEnvelopeDialogOption(getActivity(), RedEvenlopeBean.getAvatarUrl(), RedEvenlopeBean.getName(), RedEvenlopeBean.getContent(),
                            new DialogTool.OnAlertDialogOptionListener() {
                                @Override
                                protected void onClickOption(int position) {
                                    super.onClickOption(position);
                                    if (position == 1) {
                                        DialogTool.dialog.dismiss();
                                        RedEnevlopeDetailActivity.startSendEnevlopeDetailActivity(getActivity(), RedEvenlopeBean.getRedId());
                                    }
                                }
                            });
                }
            }
        });
        return view;
    }

    @Override
    protected void initData() {

    }

    /**
     * 点击钩显示下一界面
     *
     * @param context
     */
    public static void startNewsDetailActivity(final Context context, final String redId, final String picture, final String content, String name) {
        // Dismisses a dialog DialogTool still holds so two do not stack. In the new dialog, option
        // 0 only closes it, option 1 closes it and opens the detail screen for redId, and other
        // positions only run the base handler.
        if (DialogTool.dialog != null) {
            DialogTool.dialog.dismiss();
        }
        DialogTool.showRedEnvelopeDialogOption(context, picture, name, content,
                new DialogTool.OnAlertDialogOptionListener() {
                    @Override
                    protected void onClickOption(int position) {
                        super.onClickOption(position);
                        if (position == 0) {
                            //点击x退出
                            DialogTool.dialog.dismiss();
                        } else if (position == 1) {
                            DialogTool.dialog.dismiss();
                            RedEnevlopeDetailActivity.startSendEnevlopeDetailActivity(context, redId);
                        }
                    }
                });
    }

    /**
     * 旋转动画
     */
    private static void startChangeStatusAnimtaion2(final Context context, final String redEvenlopeId) {
        float centerX = (DialogTool.ChaiIv.getWidth() / 2f);
        float centerY = (DialogTool.ChaiIv.getHeight() / 2f);
        RotateAnimation mRotateAnim = new RotateAnimation(centerX, centerY, true);
        if (mRotateAnim != null) {
            mRotateAnim.setFillAfter(true);
            DialogTool.ChaiIv.startAnimation(mRotateAnim);
        }
        //转动效果800ms后跳转红包详情
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogTool.dialog.dismiss();
                RedEnevlopeDetailActivity.startSendEnevlopeDetailActivity(context, redEvenlopeId);
            }
        }, 800);
    }

    /**
     * Requests envelopes near lat and lng for the current account. On status 1 the list is
     * replaced by the response data and its size is shown, e.g. three envelopes display "3". Any
     * other status or an error leaves the list and the count as they were.
     */
    private void GetRedEvenlope() {
        startRequest(RedEvenlopeApi.GetNearRedListRequest(mAccount.id, lng, lat, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response.status == 1) {
                    redEvenlopeListBeans.clear();
                    redEvenlopeListBeans = (List<NearRedEvenlopeListBean>) response.data;
                    int num = redEvenlopeListBeans.size();
                    rednumTV.setText(num + "");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    /**
     * 订单操作与红包推送的广播接收器
     */
    RefreshReceiver mRefreshRecevier;

    /**
     * Undoes both registerReceiver calls from initView; skipped when the fragment is no longer
     * attached to an activity.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregister since the activity is not visible
        if (getActivity() != null) {
            getActivity().unregisterReceiver(mRefreshRecevier);
        }
    }


    /**
     * Returns null until the view is bound, so callers must check before using it.
     */
    public Scrollable getScrollable() {
        return orderRecyclerView != null ? orderRecyclerView.getRecyclerView() : null;
    }

    /**
     * Turns the swipe-to-refresh gesture on or off; does nothing before the view is bound.
     */
    public void onChangeRefreshState(boolean isRefresh) {
        if (orderRecyclerView != null) {
            orderRecyclerView.getSwipeToRefresh().setEnabled(isRefresh);

        }
    }

    /**
     * Reloads the first page of orders only; the envelope count is not refreshed here.
     */
    @Override
    public void uploadData() {
        loadData(1);
    }

    @Override
    public void interpolatedTime(float interpolatedTime) {
    }

    /**
     * Loads one page of nearby orders and merges it into items. Page 1 clears items first; for any
     * page the orders are wrapped as HomeItemBean, appended, and passed to the adapter, and mPage
     * is set to page. A page of fewer than 15 orders turns off further loading, so a page 2 with
     * 15 orders allows page 3, while one with 7 stops there. Every outcome, errors included, calls
     * showRecycler and notifies the adapter.
     */
    private void loadData(final int page) {
        // Despite its name this holds the account id, which is sent as the request's first
        // argument.
        String orderId = mAccount.id;
        startRequest(OrderApi.unRecevierOrderListRequest(orderId, lng, lat, page, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                orderRecyclerView.showRecycler();
                if (response.status == 1) {
                    if (page == 1) {
                        items.clear();
                    }
                    List<Order> orders = (List<Order>) response.data;
                    for (Order order : orders) {
                        items.add(new HomeItemBean(order));
                    }
                    mAdapter.setData(items);
                    mPage = page;
                    if (orders.size() < 15) {
                        orderRecyclerView.setCanLoadMore(false);
                    } else {
                        orderRecyclerView.setCanLoadMore(true);
                    }

                }
                mAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                orderRecyclerView.showRecycler();
                mAdapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Reloads page 1 and the envelope count together; this runs on the swipe gesture, from
     * initView and on the order broadcast.
     */
    @Override
    public void onRefresh() {
        loadData(1);
        GetRedEvenlope();
    }

    /**
     * The counts passed in are ignored; the next page is always the one after the last successful
     * page.
     */
    public void onMoreAsked(int OverallItemsCount, int ItemsBeforeMore, int maxLastVisiblePosition) {
        loadData(mPage + 1);
    }

    /**
     * A push only reloads envelopes. Any other action, such as the order operation, shows the
     * refresh spinner and reloads orders and envelopes, skipping both when the list view is not
     * bound.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_PUSH)) {
                GetRedEvenlope();
            } else {
                if (orderRecyclerView != null) {
                    // Posting defers setRefreshing until the view's message queue runs it, while
                    // onRefresh below starts the requests right away.
                    orderRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            orderRecyclerView.getSwipeToRefresh().setRefreshing(true);
                        }
                    });
                    onRefresh();
                }
            }
        }
    }
}
