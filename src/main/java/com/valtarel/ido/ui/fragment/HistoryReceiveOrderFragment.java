/*
 * Tab for the user's finished accepted orders. It gives OrderListFragment its adapter, its paged
 * request and its empty-list text. The adapter gets type 1, the value used for accepted orders.
 */
package com.valtarel.ido.ui.fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.valtarel.ido.api.OrderApi;
import com.valtarel.ido.bean.Order;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.adapter.HistoryReceiveAdapter;
import com.valtarel.ido.ui.adapter.OrderAdapter;

import java.util.List;

/**
 * 历史接单
 */
public class HistoryReceiveOrderFragment extends OrderListFragment {

    @Override
    protected OrderAdapter createAdapter(List<Order> orders) {
        return new HistoryReceiveAdapter(orders, getActivity(), 1);
    }

    @Override
    protected Request createRequest(int page, Response.Listener<BaseResultBean> listener, Response.ErrorListener errorListener) {
        // mAccount is not checked here because OrderListFragment.loadData returns early when there
        // is no account, before it calls this.
        return OrderApi.receiveOrderListRequet(OrderApi.RECEIVE_ORDER_LIST_HISTORY, mAccount.id, page, listener, errorListener);
    }

    @Override
    protected String getEmptyText() {
        return "暂无历史接单";
    }
}
