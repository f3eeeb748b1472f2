/*
 * Shows a paged list of assessment records for the member id passed in the "MemberId" extra, with
 * pull-to-refresh and load-more on scroll. initData sets the layout manager and refresh listener
 * and loads page 1. loadData requests page mPage and either appends to or replaces the orders
 * list. It shows an empty-state text when the list is empty, and creates the adapter and scroll
 * listener on the first non-empty result. The loading flag and mPage are shared by the scroll
 * listener, both request callbacks and onRefresh.
 */
package com.valtarel.ido.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.valtarel.ido.R;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.base.BaseActivity;
import com.valtarel.ido.bean.AssessRecordBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.adapter.AssessRecordAdapter;
import com.valtarel.ido.utils.NetworkUtils;
import com.valtarel.ido.utils.ToastUtil;

import java.util.List;

public class ReceiveCommActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.orderRecyclerView)
    RecyclerView orderRecyclerView;
    @InjectView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefresh;
    @InjectView(R.id.textView)
    TextView textView;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Backs the adapter. It is taken from the first full-load response and afterwards only cleared
     * and refilled, so the object handed to AssessRecordAdapter stays the same.
     */
    private List<AssessRecordBean> orders;
    private AssessRecordAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    AssessRecordAdapter adapter;
    /**
     * True while a request is in flight; the scroll listener checks it so scroll events during a
     * request do not start another page.
     */
    protected boolean loading;
    /**
     * 1-based page number sent with each request. It is advanced before a load-more and stepped
     * back if that load fails.
     */
    protected int mPage;
    private String memberid;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ordercom);
        ButterKnife.inject(this);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_icon);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // memberid is read here and sent with every loadData request.
        memberid = getIntent().getStringExtra("MemberId");
    }

    @Override
    protected void initData() {
        layoutManager = new LinearLayoutManager(ctx);
        orderRecyclerView.setLayoutManager(layoutManager);
        swipeRefresh.setOnRefreshListener(this);
        mPage = 1;
        loadData(false);
    }

    public void onMore() {
        mPage = mPage + 1;
        loadData(true);
    }

    public void loadData(final boolean isMore) {
        loading = true;
        showLoadingDialog("正在加载");
        startRequest(UserApi.assessRecordRequest(2, memberid, mPage, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                // On a full load, a null or non-1 response keeps the old list. On a load-more it
                // steps mPage back, so the next scroll asks for the same page again.
                if (response != null && response.status == 1) {
                    if (isMore) {
                        // Load-more appends; e.g. page 2's 15 records after page 1's 15 give 30.
                        orders.addAll((List<AssessRecordBean>) response.data);
                    } else {
                        if (orders == null) {
                            orders = (List<AssessRecordBean>) response.data;
                        } else {
                            orders.clear();
                            orders.addAll((List<AssessRecordBean>) response.data);
                        }
                    }
                    if (orders.size() == 0) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("暂无评价");
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        textView.setVisibility(View.GONE);
                        if (mAdapter == null) {
                            mAdapter = new AssessRecordAdapter(orders,2);
                            orderRecyclerView.setAdapter(mAdapter);
                            // The listener is added only when the adapter is first created, so
                            // repeated loads never stack listeners.
                            orderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    // Only downward scrolls (dy > 0) with no request running are
                                    // considered.
                                    if (dy > 0 && !loading) {
                                        int pos = layoutManager.findLastVisibleItemPosition();
                                        int count = orders.size();
                                        // m counts the rows past the last visible one. With 30
                                        // records and row 29 visible, m is 1, so the end has been
                                        // reached.
                                        int m = count - pos;
                                        // a full page of 15 means more may follow
                                        if (m < 2) {
                                            // With 30 records, 30 % 15 is 0, so page 3 is
                                            // requested. With 22 records the last page came back
                                            // short, so only a toast is shown.
                                            if (count % 15 == 0) {
                                                onMore();
                                            } else {
                                                ToastUtil.show(ctx, "加载结束");
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (isMore) {
                    mPage = mPage - 1;
                }
                // loading and the dialog are reset on both the success and error paths, so the
                // list can load again afterwards.
                loading = false;
                dismissLoadingDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isMore) {
                    mPage = mPage - 1;
                }
                loading = false;
                dismissLoadingDialog();
            }
        }));
    }

    @Override
    public void onRefresh() {
        // Refresh resets to page 1 and reloads. The swipe spinner is hidden at once in both
        // branches, so while online the loading dialog shows progress instead.
        if (NetworkUtils.isNetworkAvailable(ctx)) {
            mPage = 1;
            loadData(false);
            swipeRefresh.setRefreshing(false);
        } else {
            ToastUtil.show(ctx, "联网失败,请检查网络");
            swipeRefresh.setRefreshing(false);
        }
    }


}
