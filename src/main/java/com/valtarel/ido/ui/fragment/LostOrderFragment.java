/*
 * Shows the signed-in account's missed orders in a pull-to-refresh list. The list reloads from the
 * server when the view is created, when pulled, when uploadData is called, or when an
 * "ido_action_opearate_order" broadcast arrives. Every reload goes through loadData, which sends
 * the account id and the cached location and replaces the adapter's rows only on status 1. The
 * broadcast receiver is registered while the view is built and unregistered in onDestroyView, so
 * those two steps must stay paired. Tapping a row opens that order's detail screen.
 */
package com.valtarel.ido.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OrderApi;
import com.valtarel.ido.base.baseFragment;
import com.valtarel.ido.base.listener.IUploadDataListener;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.bean.LostOrder;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.ui.OrderDetailActivity;
import com.valtarel.ido.ui.adapter.LostOrderAdapter;
import com.valtarel.ido.utils.RecyclerUtils;
import com.litesuits.common.utils.DisplayUtil;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

public class LostOrderFragment extends baseFragment implements SwipeRefreshLayout.OnRefreshListener,IUploadDataListener {

    /**
     * Created and registered in onCreateView; this same instance must be passed to
     * unregisterReceiver in onDestroyView.
     */
    RefreshReceiver mRefreshRecevier;

    @InjectView(R.id.orderRecyclerView)
    SuperRecyclerView orderRecyclerView;

    /**
     * Both stay null when no cached location exists, and are passed to the request unchanged.
     */
    private String lng;
    private String lat;

    private LostOrderAdapter mAdapter;

    public LostOrderFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_lostorder, null);
        ButterKnife.inject(this, v);

        mRefreshRecevier = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter("ido_action_opearate_order");
        getActivity().registerReceiver(mRefreshRecevier, intentFilter);

        // The location is read once per view creation, so later reloads reuse the position cached
        // at that moment.
        IDoLocation myLoc = IdoCache.getLastMyLocation();
        if(myLoc != null) {
            lat = myLoc.lat+"";
            lng = myLoc.lng+"";
        }

        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        mAdapter = new LostOrderAdapter();
        orderRecyclerView.setAdapter(mAdapter);
        orderRecyclerView.getSwipeToRefresh().setEnabled(true);
        orderRecyclerView.getSwipeToRefresh().setOnRefreshListener(this);
        TextView emptyView = (TextView) orderRecyclerView.getEmptyView().findViewById(R.id.textView);
        Drawable emptyDrawable = getResources().getDrawable(R.drawable.ic_no_data_recevie1);
        // setCompoundDrawables draws only within bounds already set, so a 60 dp square, converted
        // to pixels, is set first.
        emptyDrawable.setBounds(0, 0, DisplayUtil.dip2px(getActivity(), 60), DisplayUtil.dip2px(getActivity(), 60));
        emptyView.setCompoundDrawables(null, emptyDrawable, null, null);
        emptyView.setText("暂无错过订单");
        // The progress view stays until the first response or error calls showRecycler.
        orderRecyclerView.showProgress();
        orderRecyclerView.addOnItemTouchListener(new RecyclerUtils.RecyclerItemClickListener(getActivity(), new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current data list directly, so it must match
                // the rows on screen.
                LostOrder order = (LostOrder) mAdapter.getDatas().get(position);
                OrderDetailActivity.startOrderDetailActivity(getActivity(), String.valueOf(order.getId()), 1);
            }
        }));

        // Starts the first load as soon as the list is set up, before the view is returned.
        onRefresh();
        return v;
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips unregistering once the fragment is no longer attached to an activity.
        if(getActivity() != null) {
            getActivity().unregisterReceiver(mRefreshRecevier);
        }
    }

    @Override
    public void uploadData() {
        loadData();
    }

    private void loadData() {
        String id = mAccount.id;
        // On status 1 the old rows are replaced by the response list; any other status, or a
        // network error, leaves the previous rows in place and only swaps the progress view for
        // the list.
        Request request = OrderApi.lostOrderListRequest(id, lng, lat, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean baseResultBean) {
                orderRecyclerView.showRecycler();
                if(baseResultBean.status == 1) {
                    mAdapter.getDatas().clear();
                    // Unchecked cast, so the request must parse data into a list of LostOrder.
                    List<LostOrder> lostOrderList = (List<LostOrder>)baseResultBean.data;
                    mAdapter.getDatas().addAll(lostOrderList);
                }
                mAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                orderRecyclerView.showRecycler();
                mAdapter.notifyDataSetChanged();
            }
        });
        startRequest(request);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * 接受到状态变更的广播
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips the reload while the list view is not bound.
            if (orderRecyclerView != null) {
                // The spinner is switched on through post, so it runs from the view's message
                // queue; loadData itself starts right away.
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
