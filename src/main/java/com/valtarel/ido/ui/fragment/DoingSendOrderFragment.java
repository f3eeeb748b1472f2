/*
 * Tab for the user's in-progress sent orders. It gives OrderListFragment its adapter, its paged
 * request and its empty-list text. The adapter gets type 2, the value used for sent orders.
 */
package com.valtarel.ido.ui.fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.valtarel.ido.api.OrderApi;
import com.valtarel.ido.bean.Order;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.adapter.DoingSendAdapter;
import com.valtarel.ido.ui.adapter.OrderAdapter;

import java.util.List;

/**
 * 进行中的派单
 */
public class DoingSendOrderFragment extends OrderListFragment {

    @Override
    protected OrderAdapter createAdapter(List<Order> orders) {
        return new DoingSendAdapter(orders, getActivity(), 2);
    }

    @Override
    protected Request createRequest(int page, Response.Listener<BaseResultBean> listener, Response.ErrorListener errorListener) {
        // mAccount is not checked here because OrderListFragment.loadData returns early when there
        // is no account, before it calls this.
        return OrderApi.sendOrderListRequet(OrderApi.SEND_ORDER_LIST_DOING, mAccount.id, page, listener, errorListener);
    }

    @Override
    protected String getEmptyText() {
        return "暂无进行中的派单";
    }
}
