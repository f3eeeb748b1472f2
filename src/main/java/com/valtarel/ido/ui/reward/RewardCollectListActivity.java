/*
 * Shows the account's collected rewards as a paged, pull-to-refresh list. onCreate wires the views
 * and loads page 1. A refresh reloads page 1, and reaching the end asks for the page after the
 * last one that loaded successfully. Every load goes through initData(page), whose success
 * callback clears the adapter's list on page 1, appends the returned items and uses the page size
 * to decide whether more pages may be requested.
 */
package com.valtarel.ido.ui.reward;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.ido.R;
import com.valtarel.ido.api.RewardApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.bean.reward.RewardDetail;
import com.valtarel.ido.ui.reward.adapter.RewardCollectAdatper;
import com.valtarel.ido.utils.DisplayUtil;
import com.valtarel.ido.utils.RecyclerUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

public class RewardCollectListActivity extends IdoBaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    private SuperRecyclerView recyclerView;
    /**
     * Number of the last page that came back with status 1. It is set only in the success branch,
     * so a failed or rejected load-more leaves it unchanged and the next onMoreAsked retries the
     * same page.
     */
    private int mPage;
    private RewardCollectAdatper rewardCollectAdatper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_collect_list);
        initViews();
        initData(1);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Does nothing when the account has no id. The page number is sent as a decimal string.
     */
    private void initData(final int page) {
        if (mAccount.id != null) {
            showLoadingDialog("正在加载");
            startRequest(RewardApi.getRewardCollectList(mAccount.id, page + "", new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    // Switches the recycler back from its progress state whatever the result.
                    recyclerView.showRecycler();
                    if (response != null) {
                        if (response.status == 1) {
                            // Page 1 replaces the list rather than appending, which is how a
                            // refresh drops stale items.
                            if (page == 1) {
                                rewardCollectAdatper.getDatas().clear();
                            }
                            List<RewardDetail> pulishList = (List<RewardDetail>) response.data;
                            mPage = page;
                            rewardCollectAdatper.getDatas().addAll(pulishList);
                            // Fewer than 15 items marks the last page. For example, page 3
                            // returning 9 items turns load-more off, while exactly 15 keeps it on
                            // and the next scroll asks for page 4.
                            if (pulishList.size() < 15) {
                                recyclerView.setCanLoadMore(false);
                            } else {
                                recyclerView.setCanLoadMore(true);
                            }
                        } else {
                            showToast(response.info);
                        }
                        dismissLoadingDialog();
                        rewardCollectAdatper.notifyDataSetChanged();
                    } else {
                        showToast("response is null...");
                    }
                    rewardCollectAdatper.notifyDataSetChanged();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error the list and mPage are left as they were.
                    dismissLoadingDialog();
                    recyclerView.showRecycler();
                    showToast(VolleyErrorHelper.getErrorType(error, RewardCollectListActivity.this));
                    rewardCollectAdatper.notifyDataSetChanged();
                }
            }));
        }
    }

    public void initViews() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (SuperRecyclerView) findViewById(R.id.recyclerView);
        rewardCollectAdatper = new RewardCollectAdatper(this);
        TextView contentView = (TextView) recyclerView.getEmptyView().findViewById(R.id.textView);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to a 60
        // dp square first; without them the icon has zero size.
        Drawable topDrawable = getResources().getDrawable(R.drawable.ic_no_data_recevie1);
        topDrawable.setBounds(0, 0, DisplayUtil.dip2px(this, 60), DisplayUtil.dip2px(this, 60));
        contentView.setCompoundDrawables(null, topDrawable, null, null);
        contentView.setText("还未有收藏");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        recyclerView.setRefreshListener(this);
        recyclerView.setupMoreListener(this, 1);
        recyclerView.addOnItemTouchListener(new RecyclerUtils.RecyclerItemClickListener(
                this, new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        }));
        recyclerView.setAdapter(rewardCollectAdatper);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        initData(1);
    }

    /**
     * 底部
     */
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Asks for the page after the last successful one, so after onCreate's page 1 succeeds
        // this requests page 2.
        initData(mPage + 1);
    }
}
