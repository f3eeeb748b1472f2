/*
 * Shows the same kind of paged two-column listing, but for the "media" type key, plus a two-button
 * radio group that only toggles which of two labels is visible. Paging state lives in loading,
 * noMore and pagernum. The scroll listener raises pagernum and calls requestDataFromUrl(true), and
 * a failed or empty load-more rolls it back. initData, also run by refresh, resets to page 1 and
 * clears noMore. The adapter and layout manager are created on the first successful response.
 */
package com.valtarel.ido.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class ActivityOneYuan extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener {
    private RadioButton view_rbSendDai;
    private RadioButton view_rbSendLs;
    /**
     * Labels under the two radio buttons; onCheckedChanged shows one and hides the other.
     */
    private TextView view_tv01,view_tv02;
    private RadioGroup view_mainRadio;
    private RecyclerView m_recyclerview;
    private StaggeredGridLayoutManager gridLayoutManager;
    /**
     * Set while a request is in flight and cleared in both callbacks, so the scroll listener
     * cannot stack requests.
     */
    private boolean loading;
    /**
     * True once a load-more request returned an empty page; reset by initData and refresh.
     */
    private boolean noMore;

    /**
     * Page number sent with the next request; 1 after initData.
     */
    private int   pagernum;
    /**
     * List shared with the adapter; replaced on page 1, appended to on load-more.
     */
    private List<HomeItemBean2> orders;
    private AdapterLife mAdapter;
    private SwipeRefreshLayout swipeRefresh;
    @Override
    protected void initView() {
        setContentView(R.layout.pager_oneyuan);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        swipeRefresh.setOnRefreshListener(this);
        view_rbSendDai = (RadioButton) findViewById(R.id.rb_send_dai_v);
        view_rbSendLs = (RadioButton) findViewById(R.id.rb_send_ls_v);
        view_mainRadio = (RadioGroup) findViewById(R.id.main_radio_v);
        view_tv01 = (TextView) findViewById(R.id.tv_01_v);
        view_tv02 = (TextView) findViewById(R.id.tv_02_v);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_icon);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        view_mainRadio.setOnCheckedChangeListener(this);
        m_recyclerview=(RecyclerView) findViewById(R.id.recyclerview);
        m_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls with no load running and more pages left may trigger paging.
                if (dy > 0 && ! loading && ! noMore) {
                    // Three slots for a two-span grid; indexes 0 and 1 hold each column's last
                    // visible item.
                    int lasts[] = new int[3];
                    gridLayoutManager.findLastVisibleItemPositions(lasts);
                    int last = Math.max(lasts[0], lasts[1]);
                    int cont = orders.size();
                    if (cont - last < 3) {
                        // Advanced before the request, and rolled back on an empty page or
                        // error.
                        pagernum++;
                        requestDataFromUrl(true);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Reset here so a refresh re-enables paging after the end was reached.
        pagernum = 1;
        noMore = false;
        requestDataFromUrl(false);
    }

    private void requestDataFromUrl(final boolean isAddmore) {
        loading = true;
        showLoadingDialog("正在加载");
        // The request carries the user id, the "media" type key and the current pagernum.
        Request request = UserApi.getHomeRequest(mAccount.id,"media",pagernum,new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response != null) {
                    if (response.status == 1) {
                        if (isAddmore) {
                            List<HomeItemBean2> order = (List<HomeItemBean2>) response.data;
                            // An empty page marks the end: e.g. if page 4 comes back empty,
                            // pagernum returns to 3 and noMore stops further scroll loads until a
                            // refresh.
                            if (order.size()==0) {
                                ToastUtil.show(ctx, "没有更多数据");
                                pagernum--;
                                noMore = true;
                            }else{
                                orders.addAll(order);
                            }
                        } else {
                            // A page-1 load replaces the list, so a refresh discards the pages
                            // loaded before.
                            orders = (List<HomeItemBean2>) response.data;
                        }
                        // Built once on the first successful response; later responses only pass
                        // the list to setData.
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
                        // A non-success status shows the server's info text and, for load-more,
                        // undoes the page increment.
                        ToastUtil.show(ctx, response.info);
                        if (isAddmore) {
                            pagernum--;
                        }
                    }
                } else {
                    ToastUtil.show(ctx, "response is null...");
                    if (isAddmore) {
                        pagernum--;
                    }
                }
                // Reached on every success-callback path, so a failed status or null body also
                // re-enables scroll loading.
                loading = false;
                dismissLoadingDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show(ctx, VolleyErrorHelper.getErrorType(error, ctx));
                // Same rollback on a Volley error, so the page is retried on the next qualifying
                // scroll.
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
        // Reloads page 1 only when a network is available; the swipe spinner is stopped at once in
        // both branches.
        if (NetworkUtils.isNetworkAvailable(ctx)){
            initData();
            swipeRefresh.setRefreshing(false);
        }else{
            ToastUtil.show(ctx, "联网失败,请检查网络");
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen selects the first button, so its label is the one shown.
        view_mainRadio.check(R.id.rb_send_dai_v);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_send_dai_v:
                view_tv01.setVisibility(View.VISIBLE);
                // INVISIBLE, unlike GONE, keeps the hidden label's space in the layout.
                view_tv02.setVisibility(View.INVISIBLE);
                break;
            case R.id.rb_send_ls_v:
                view_tv02.setVisibility(View.VISIBLE);
                view_tv01.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
