/*
 * Lists the reward orders the current user has published, one page at a time, in a
 * SuperRecyclerView with pull-to-refresh and load-more. initData(page) fetches one page: page 1
 * clears the adapter's list first and later pages append to it. mPage records the last page that
 * loaded successfully, so load-more asks for the page after it. Load-more stays enabled only while
 * a page returns at least 15 items.
 */
package com.valtarel.ido.ui.reward.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.ido.R;
import com.valtarel.ido.api.RewardApi;
import com.valtarel.ido.base.IdoBaseFragment;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.bean.reward.RewardPulish;
import com.valtarel.ido.ui.reward.adapter.RewardPulishAdapter;
import com.valtarel.ido.utils.DisplayUtil;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

/**
 * 我发布的悬赏，下拉刷新第1页，上滑加载更多
 */
public class RewardPublishedFragment extends IdoBaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    private RewardPulishAdapter rewardPulishAdapter;
    private SuperRecyclerView recyclerView;
    /**
     * Set only on a successful response, so a failed load-more asks for the same page next time;
     * it is 0 until the first load succeeds.
     */
    private int mPage;

    public static RewardPublishedFragment newInstance() {
        return new RewardPublishedFragment();
    }

    public RewardPublishedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reward_published, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = (SuperRecyclerView) getView().findViewById(R.id.recyclerView);
        rewardPulishAdapter = new RewardPulishAdapter(getActivity());
        // The empty view comes from the SuperRecyclerView's own layout; its TextView gets a 60 dp
        // icon above the message.
        TextView tvEmptyView = (TextView) recyclerView.getEmptyView().findViewById(R.id.textView);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_no_data_recevie1);
        drawable.setBounds(0, 0, DisplayUtil.dip2px(getActivity(), 60), DisplayUtil.dip2px(getActivity(), 60));
        tvEmptyView.setCompoundDrawables(null, drawable, null, null);
        tvEmptyView.setText("还未发布悬赏");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        recyclerView.setRefreshListener(this);
        recyclerView.setupMoreListener(this, 1);
        // The progress state stays on until the first response or the no-account branch calls
        // showRecycler.
        recyclerView.showProgress();
        recyclerView.setAdapter(rewardPulishAdapter);
        initData(1);
    }

    private void initData(final int page) {
        // Without an account id no request is sent and the list is shown as it is.
        if (mAccount == null || mAccount.id == null) {
            recyclerView.showRecycler();
            return;
        }
        startRequest(RewardApi.getRewardMyPublished(mAccount.id, "" + page, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                recyclerView.showRecycler();
                if (response.status == 1) {
                    // Cleared inside the success branch, so a failed refresh keeps the items
                    // already shown.
                    if (page == 1) {
                        rewardPulishAdapter.getDatas().clear();
                    }
                    List<RewardPulish> datas = (List<RewardPulish>) response.data;
                    mPage = page;
                    rewardPulishAdapter.getDatas().addAll(datas);
                    // A page shorter than 15 is treated as the last page: 15 items keep load-more
                    // on and 14 turn it off. If the final page holds exactly 15, the next request
                    // returns an empty list and turns it off then.
                    recyclerView.setCanLoadMore(datas.size() >= 15);
                } else {
                    showToast(response.info);
                }
                // Runs after success and after a status failure, so the view reflects any clear or
                // append.
                rewardPulishAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                recyclerView.showRecycler();
                showToast(VolleyErrorHelper.getErrorType(error, getActivity()));
                rewardPulishAdapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public void onRefresh() {
        initData(1);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Asks for the page after the last successful one; for example, page 3 after pages 1 and 2
        // have loaded.
        initData(mPage + 1);
    }
}
