/*
 * Lists news messages page by page, with pull-to-refresh, load-more and a tap that opens an entry
 * in NewsDetailActivity. initView builds the list and requests page 1. getNewsList fetches a page
 * through OtherApi, replacing the data for page 1 and appending it for later pages. Whether more
 * pages can load is decided by comparing the items held with the server's total count.
 */
package com.valtarel.ido.ui.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OtherApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.NewsListBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.adapter.InfoCenterAdapter;
import com.valtarel.ido.utils.RecyclerUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

/**
 * 消息中心
 */
public class InfoCenterActivity extends IdoBaseActivity {
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.rv_info_center)
    SuperRecyclerView rvInfoCenter;

    InfoCenterAdapter mAdapter;

    /**
     * Last page loaded. It is set only on a successful response, so a load-more after a failure
     * asks for the same page number again.
     */
    int mPage = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_info_center);
        ButterKnife.inject(this);

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvInfoCenter.setLayoutManager(new LinearLayoutManager(this));
        rvInfoCenter.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNewsList(1);
            }
        });
        rvInfoCenter.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                getNewsList(mPage + 1);
            }
        },1);
        // The list's empty view must contain a TextView with id textView; that view is given the
        // placeholder text here.
        TextView tv = (TextView) rvInfoCenter.getEmptyView().findViewById(R.id.textView);
        tv.setText("暂无信息");
        mAdapter = new InfoCenterAdapter();
        rvInfoCenter.setAdapter(mAdapter);
        rvInfoCenter.showProgress();

        rvInfoCenter.addOnItemTouchListener(new RecyclerUtils.RecyclerItemClickListener(ctx, new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's data directly, and each entry is cast to
                // NewsListBean.News, so each row must map to one item of getDatas.
                NewsListBean.News news = (NewsListBean.News) mAdapter.getDatas().get(position);
                NewsDetailActivity.startNewsDetailActivity(ctx,news.title,news.url,news.share_url,news.img_brief_url,news.description);
            }
        }));

        getNewsList(1);

    }

    @Override
    protected void initData() {

    }

    private void getNewsList(final int page){
        // The page number goes to the API as a string, so 2 becomes "2".
        Request request = OtherApi.getNewsList(page + "", new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                rvInfoCenter.showRecycler();
                if (response.status == 1){
                    // Page 1 clears the data first, so a refresh replaces entries rather than
                    // duplicating them.
                    if (page == 1){
                        mAdapter.getDatas().clear();
                    }
                    NewsListBean data = (NewsListBean)response.data;
                    mAdapter.getDatas().addAll(data.list);
                    mPage = page;
                    // For example, with totalCount 23 and pages of 10, the list holds 20 after
                    // page 2, and 20 < 23 keeps load-more on. After page 3 it holds 23, and
                    // load-more is turned off.
                    if (mAdapter.getDatas().size() < data.totalCount){
                        rvInfoCenter.setCanLoadMore(true);
                    }else {
                        rvInfoCenter.setCanLoadMore(false);
                    }
                }else {
                    showToast(response.info);
                }
                mAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                rvInfoCenter.showRecycler();
                showToast(VolleyErrorHelper.getErrorType(error,InfoCenterActivity.this));
                // Redraws without changing the data or mPage.
                mAdapter.notifyDataSetChanged();
            }
        });
        startRequest(request);
    }
}
