/*
 * Shows a two-column staggered grid of "media" home items for the current account, loaded page by
 * page. initData starts at page 1 and replaces the list. A downward scroll near the end of the
 * list raises pagernum and appends the next page. The loading flag is set when a request starts
 * and cleared in both callbacks, which keeps the scroll listener from firing a second request
 * while one is in flight. Pull-to-refresh goes back through initData.
 */
package com.valtarel.ido.ui.reward;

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
import com.valtarel.ido.config.IdoApplication;
import com.valtarel.ido.ui.adapter.AdapterLife;
import com.valtarel.ido.utils.AnalyticsTools;
import com.valtarel.ido.utils.NetworkUtils;
import com.valtarel.ido.utils.ToastUtil;

import java.util.List;

public class RewardMissionActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView m_recyclerview;
    private AdapterLife mAdapter;
    /**
     * The list handed to the adapter. A fresh load replaces it with the response's list, and a
     * load-more appends to it in place.
     */
    private List<HomeItemBean2> orders;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * True from the start of a request until its success or error callback runs.
     */
    private boolean loading;
    private StaggeredGridLayoutManager gridLayoutManager;
    /**
     * Page number sent with the next request.
     */
    private int pagernum;

    @Override
    protected void initView() {
        setContentView(R.layout.pager_task);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        swipeRefresh.setOnRefreshListener(this);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_icon);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tv_fbrenwu = (TextView) findViewById(R.id.tv_fbrenwu);
        tv_fbrenwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTools.onEvent(IdoApplication.getInstance(), "btn_edit_reward");
                ctx.startActivity(new Intent(
                        ctx, RewardPublishActivity.class));
            }
        });
        m_recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        m_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    if (!loading) {
                        int[] ints = gridLayoutManager
                                .findLastVisibleItemPositions(new int[3]);
                        // Uses the later of the two columns' last visible positions as the
                        // reference point.
                        int lasts = Math.max(ints[0], ints[1]);
                        // The listener reads gridLayoutManager and orders, which are both assigned
                        // by the first successful response.
                        int count = orders.size();

                        // Loads more when fewer than three items lie past the reference position.
                        // With 20 items and a last visible position of 18, 20 - 18 = 2 triggers a
                        // request, while 16 gives 4 and does not.
                        if (count - lasts < 3) {
                            // pagernum is raised before the response and is rolled back on a
                            // network error, but not on an empty page, so later scrolls then move
                            // on to the following page numbers.
                            pagernum = pagernum + 1;
                            requestDataFromUrl(true);
                        }
                    }
                }
            }

        });
    }

    @Override
    protected void initData() {
        // Resetting to 1 here also makes a pull-to-refresh start over from the first page.
        pagernum = 1;
        requestDataFromUrl(false);
    }


    /**
     * 请求网络
     */
    private void requestDataFromUrl(final boolean isAddmore) {
        // Set before the request is queued so that scroll events arriving before the response
        // don't start another one.
        loading = true;
        showLoadingDialog("正在加载");
        Request request = UserApi.getHomeRequest(mAccount.id, "media", pagernum, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response != null) {
                    if (response.status == 1) {
                        if (isAddmore) {
                            List<HomeItemBean2> order = (List<HomeItemBean2>) response.data;
                            // An empty page only shows a toast and leaves the list as it was.
                            if (order.size() == 0) {
                                ToastUtil.show(ctx, "没有更多数据");
                            } else {
                                orders.addAll(order);
                            }
                        } else {
                            orders = (List<HomeItemBean2>) response.data;
                        }
                        // The adapter does not exist until the first successful load, so the grid
                        // layout, animator and adapter are set up once here. Later responses only
                        // pass the list to setData.
                        if (mAdapter == null) {
                            mAdapter = new AdapterLife(ctx, mAccount.id);
                            gridLayoutManager = new StaggeredGridLayoutManager(
                                    2, StaggeredGridLayoutManager.VERTICAL);
                            m_recyclerview.setLayoutManager(gridLayoutManager);
                            m_recyclerview.setItemAnimator(new DefaultItemAnimator());
                            m_recyclerview.setAdapter(mAdapter);
                            mAdapter.setData(orders);
                        } else {
                            mAdapter.setData(orders);
                        }
                    } else {
                        // A status other than 1 shows the server's info text and leaves both the
                        // list and pagernum unchanged.
                        ToastUtil.show(ctx, response.info);
                    }
                } else {
                    ToastUtil.show(ctx, "response is null...");
                }
                loading = false;
                dismissLoadingDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show(ctx, VolleyErrorHelper.getErrorType(error, ctx));
                if (isAddmore) {
                    // Rolls back the page raised by the scroll listener, so the next scroll
                    // retries the same page.
                    pagernum--;
                }
                dismissLoadingDialog();
                loading = false;
            }
        });
        startRequest(request);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once either way, since the loading dialog shows progress
        // for the request itself.
        if (NetworkUtils.isNetworkAvailable(ctx)) {
            initData();
            swipeRefresh.setRefreshing(false);
        } else {
            ToastUtil.show(ctx, "联网失败,请检查网络");
            swipeRefresh.setRefreshing(false);
        }
    }

}
