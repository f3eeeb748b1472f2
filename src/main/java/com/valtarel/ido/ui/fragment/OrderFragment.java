/*
 * Base for paged lists in a RecyclerView with pull-to-refresh. initData sets up the layout manager
 * and the refresh and scroll listeners, then loads page 1. Scrolling down to the last item asks
 * for the next page through onMore, and a refresh goes back to page 1. Subclasses implement
 * loadData and must keep loading true while a request runs, so that scrolling does not start a
 * second one.
 */
package com.valtarel.ido.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valtarel.ido.R;
import com.valtarel.ido.base.baseFragment;
import com.valtarel.ido.utils.NetworkUtils;
import com.valtarel.ido.utils.ToastUtil;

/**
 * 分页列表：下拉刷新第1页，滑到底部且满一页(15条)时加载下一页
 */
public abstract class OrderFragment extends baseFragment implements SwipeRefreshLayout.OnRefreshListener {
    protected RecyclerView orderRecyclerView;
    protected SwipeRefreshLayout swipeRefresh;
    protected TextView textView;
    protected LinearLayoutManager layoutManager;
    /**
     * True while a page request is in flight; the scroll listener ignores the list end while it is
     * set.
     */
    protected boolean loading;
    /**
     * Current page, counting from 1. onMore adds one before loading, and onRefresh and initData
     * set it back to 1.
     */
    protected int mPage;

    @Override
    protected View initView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.fragment_order_list, null);
        orderRecyclerView = (RecyclerView) v.findViewById(R.id.orderRecyclerView);
        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_widget);
        textView = (TextView) v.findViewById(R.id.textView);
        return v;
    }

    @Override
    protected void initData() {
        layoutManager = new LinearLayoutManager(ctx);
        orderRecyclerView.setLayoutManager(layoutManager);
        swipeRefresh.setOnRefreshListener(this);
        orderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (dy > 0 && !loading && adapter != null) {
                    int count = adapter.getItemCount();
                    // A result below 2 means the last item is visible. For example, 15 items with
                    // last visible position 14 gives 1.
                    if (count - layoutManager.findLastVisibleItemPosition() < 2) {
                        // A count that is a whole multiple of 15 is taken to mean more pages may
                        // exist. For example, 30 items loads page 3, while 23 items shows the end
                        // toast.
                        if (count % 15 == 0) {
                            onMore();
                        } else {
                            ToastUtil.show(ctx, "加载结束");
                        }
                    }
                }
            }
        });
        mPage = 1;
        loadData(false);
    }

    public void onMore() {
        mPage = mPage + 1;
        loadData(true);
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(ctx)) {
            mPage = 1;
            loadData(false);
        } else {
            ToastUtil.show(ctx, "联网失败,请检查网络");
        }
        // The refresh spinner is hidden at once, whether or not a reload started, because loadData
        // shows its own progress dialog.
        swipeRefresh.setRefreshing(false);
    }

    public abstract void loadData(boolean isMore);
}
