/*
 * Shows a two-column staggered list of home items, fetched page by page with the "order" type key,
 * with pull-to-refresh and loading on scroll. initView wires the toolbar, the publish button and a
 * scroll listener, and initData resets to page 1 and calls requestDataFromUrl, which either
 * replaces or extends the shared orders list. The scroll listener and the Volley callbacks share
 * the loading flag, the page counter and the list. The adapter and layout manager are only created
 * on the first successful response.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.ido.R;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.base.BaseActivity;
import com.valtarel.ido.bean.HomeItemBean2;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.adapter.AdapterLife;
import com.valtarel.ido.utils.NetworkUtils;
import com.valtarel.ido.utils.ToastUtil;

import java.util.List;

public class ActivityLife extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private RecyclerView m_recyclerview;
    private StaggeredGridLayoutManager gridLayoutManager;
    /**
     * True from the moment a request starts until its success or error callback runs, so scrolling
     * cannot queue a second page while one is pending.
     */
    private boolean loading;

    /**
     * Page number sent to the server; set to 1 by initData and raised by the scroll listener
     * before each load-more request.
     */
    private int   pagernum;
    /**
     * List the adapter shows: replaced on a first-page load, extended in place on load-more.
     */
    private List<HomeItemBean2> orders;
    private AdapterLife mAdapter;
    private SwipeRefreshLayout swipeRefresh;
    @Override
    protected void initView() {
        setContentView(R.layout.pager_life);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        swipeRefresh.setOnRefreshListener(this);
        TextView tv_fbrenwu = (TextView) findViewById(R.id.tv_fbrenwu);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_icon);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_fbrenwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctx.startActivity(new Intent(ctx,SendOrderActivity.class));
            }
        });
        m_recyclerview=(RecyclerView) findViewById(R.id.recyclerview);
        m_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0 && ! loading) {
                    // Three slots for the two spans; only indexes 0 and 1 are read.
                    int lasts[] = new int[3];
                    gridLayoutManager.findLastVisibleItemPositions(lasts);
                    int last = Math.max(lasts[0], lasts[1]);
                    int cont = orders.size();
                    // Prefetch when fewer than 3 items remain below the last visible item of
                    // either column, e.g. size 20, last 18 gives 2.
                    if (cont - last < 3) {
                        pagernum++;
                        requestDataFromUrl(true);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        pagernum = 1;
        requestDataFromUrl(false);
    }

    private void requestDataFromUrl(final boolean isAddmore) {
        // Set before the request is queued so the scroll listener's guard takes effect at once.
        loading = true;
        showLoadingDialog("正在加载");
        Request request = UserApi.getHomeRequest(mAccount.id,"order",pagernum,new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response != null) {
                    if (response.status == 1) {
                        if (isAddmore) {
                            List<HomeItemBean2> order = (List<HomeItemBean2>) response.data;
                            // An empty page only shows a toast and leaves the page counter
                            // advanced; only the error listener below rolls it back.
                            if (order.size()==0) {
                                ToastUtil.show(ctx, "没有更多数据");
                            }else{
                                orders.addAll(order);
                            }
                        } else {
                            // A first-page load, including a pull-to-refresh, drops any pages
                            // loaded before.
                            orders = (List<HomeItemBean2>) response.data;
                        }
                        // Adapter and two-column vertical layout manager are built once, on the
                        // first successful response; later responses only pass the list to
                        // setData.
                        if (mAdapter == null) {
                            mAdapter=new AdapterLife(ctx, mAccount.id);
                            gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            m_recyclerview.setLayoutManager(gridLayoutManager);
                            m_recyclerview.setItemAnimator(new DefaultItemAnimator());
                            m_recyclerview.setAdapter(mAdapter);
                            mAdapter.setData(orders);
                        } else {
                            mAdapter.setData(orders);
                        }
                    } else {
                        ToastUtil.show(ctx, response.info);
                    }
                } else {
                    ToastUtil.show(ctx, "response is null...");
                }
                // Cleared on every success-callback path, failure statuses included, so paging can
                // resume.
                loading = false;
                dismissLoadingDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show(ctx, VolleyErrorHelper.getErrorType(error, ctx));
                // Undo the scroll listener's increment so the same page is asked for next time,
                // e.g. a failed page 3 leaves pagernum at 2.
                if (isAddmore) {
                    pagernum--;
                }
                dismissLoadingDialog();
                loading = false;
            }
        });
        startRequest(request);
    }

    @Override
    public void onRefresh() {
        // With a network, reloads from page 1; the swipe indicator is stopped at once in both
        // branches, without waiting for the response.
        if (NetworkUtils.isNetworkAvailable(ctx)){
            initData();
            swipeRefresh.setRefreshing(false);
        }else{
            ToastUtil.show(ctx, "联网失败,请检查网络");
            swipeRefresh.setRefreshing(false);
        }
    }
}
