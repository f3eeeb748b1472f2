/*
 * Shared order-list logic for the sent and accepted order tabs. Subclasses give the adapter, the
 * request for a page and the empty-list text. initData builds the adapter over one order list,
 * registers a receiver for order-operation broadcasts, and then lets OrderFragment load page 1. A
 * response replaces the list for page 1 and appends to it for later pages, and a failed later page
 * rolls the page number back. A broadcast reloads from page 1, and the receiver is unregistered
 * when the view is destroyed.
 */
package com.valtarel.ido.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.ido.bean.Order;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.OrderDetailActivity;
import com.valtarel.ido.ui.adapter.OrderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的派单/接单列表（进行中、历史），订单状态变更的广播到达时刷新
 */
public abstract class OrderListFragment extends OrderFragment {
    /**
     * Given to the adapter once, then cleared and refilled in place, so the adapter always sees
     * the same list.
     */
    private final List<Order> orders = new ArrayList<>();
    private OrderAdapter mAdapter;
    private RefreshReceiver mRefreshReceiver = new RefreshReceiver();

    /** 行点击打开订单详情：派单 type 2，接单 type 1，由适配器处理 */
    protected abstract OrderAdapter createAdapter(List<Order> orders);

    protected abstract Request createRequest(int page, Response.Listener<BaseResultBean> listener, Response.ErrorListener errorListener);

    protected abstract String getEmptyText();

    @Override
    protected void initData() {
        // The adapter and receiver are set up before super.initData, because that call starts the
        // first loadData, which uses mAdapter.
        mAdapter = createAdapter(orders);
        orderRecyclerView.setAdapter(mAdapter);
        // Uses the same action that OrderDetailActivity and JudgeActivity broadcast. onDestroyView
        // unregisters it, so each registration pairs with one destroyed view.
        getActivity().registerReceiver(mRefreshReceiver, new IntentFilter(OrderDetailActivity.ACTION_OPEARATE_ORDER));
        super.initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked because the fragment may no longer have an activity when its view goes away.
        if (getActivity() != null) {
            getActivity().unregisterReceiver(mRefreshReceiver);
        }
    }

    @Override
    public void loadData(final boolean isMore) {
        // With no account, nothing is requested and loading stays false.
        if (mAccount == null) {
            return;
        }
        loading = true;
        showLoadingDialog("正在加载");
        startRequest(createRequest(mPage, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                // A null response or any status other than 1 counts as a failure.
                if (response != null && response.status == 1) {
                    if (!isMore) {
                        orders.clear();
                    }
                    // data is cast to a list of Order without a check, so the subclass's request
                    // must parse into that type.
                    orders.addAll((List<Order>) response.data);
                    mAdapter.notifyDataSetChanged();
                    textView.setText(getEmptyText());
                    // The empty text shows only when the list is still empty after merging, for
                    // example when a refresh returns no orders.
                    textView.setVisibility(orders.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    // A failed next-page load undoes the step onMore took, so the same page is
                    // asked for next time. A failed first page leaves mPage at 1.
                    if (isMore) {
                        mPage--;
                    }
                    showToast(response == null ? "获取列表数据失败" : response.info);
                }
                loading = false;
                dismissLoadingDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isMore) {
                    mPage--;
                }
                showToast(VolleyErrorHelper.getErrorType(error, getActivity()));
                loading = false;
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Any broadcast with the registered action reloads page 1, whatever order id it carries.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mPage = 1;
            loadData(false);
        }
    }
}
