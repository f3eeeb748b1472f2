/*
 * Lists the rewards the current account has joined in a SuperRecyclerView that supports
 * pull-to-refresh and load-more. initData(page) requests one page. Page 1 clears the adapter's
 * list first, and later pages are appended to it. mPage records the last page that loaded
 * successfully, and onMoreAsked asks for the page after it. A page of fewer than 15 items turns
 * off further load-more.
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.ido.R;
import com.valtarel.ido.api.RewardApi;
import com.valtarel.ido.base.IdoBaseFragment;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.bean.reward.RewardJoin;
import com.valtarel.ido.ui.reward.adapter.RewardJoinAdapter;
import com.valtarel.ido.utils.DisplayUtil;
import com.valtarel.ido.utils.RecyclerUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

public class RewardJoinFragment extends IdoBaseFragment implements SwipeRefreshLayout.OnRefreshListener,OnMoreListener
{
    private RewardJoinAdapter rewardJoinAdapter;
    private SuperRecyclerView recyclerView;
    /**
     * Last page loaded with status 1; stays 0 until the first success, and failures leave it
     * unchanged.
     */
    private int mPage;


    /**
     * Takes no arguments, since the list is always the current account's joined rewards.
     */
    public static RewardJoinFragment newInstance() {
        RewardJoinFragment rewardJoinFragment = new RewardJoinFragment();
        return rewardJoinFragment;
    }

    public RewardJoinFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reward_join,
            container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData(1);
    }

    private void initView() {
        recyclerView = (SuperRecyclerView)getView().findViewById(R.id.recyclerView);
        rewardJoinAdapter = new RewardJoinAdapter(getActivity());
        // The empty view comes from the SuperRecyclerView itself; its textView gets the icon and
        // the text.
        TextView tvEmptyView = (TextView) recyclerView.getEmptyView().findViewById(R.id.textView);

        Drawable nonetworkDrawable = getResources().getDrawable(R.drawable.ic_no_data_recevie1);
        // 60dp is converted to pixels for a square; bounds are needed because setCompoundDrawables
        // draws with the drawable's own bounds.
        nonetworkDrawable.setBounds(0, 0, DisplayUtil.dip2px(getActivity(),60), DisplayUtil.dip2px(getActivity(),60));
        tvEmptyView.setCompoundDrawables(null,nonetworkDrawable,null,null);
        tvEmptyView.setText("还未参与悬赏");

        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color
            .holo_blue_light,
            android.R.color.holo_green_light, android.R.color.holo_red_light);
        recyclerView.setRefreshListener(this);
        // Makes the view call onMoreAsked when the user scrolls near the end of the list.
        recyclerView.setupMoreListener(this, 1);
        recyclerView.addOnItemTouchListener(new RecyclerUtils.RecyclerItemClickListener(getActivity(), new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        }));
        // The progress state stays until a response or error arrives; both listeners call
        // showRecycler.
        recyclerView.showProgress();
        recyclerView.setAdapter(rewardJoinAdapter);
    }

    private void initData(final int page)
    {
        if (mAccount.id != null)
        {
            Request request = RewardApi.getRewardMyJoin(mAccount.id, ""+page,

            new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {
                    recyclerView.showRecycler();
                    if (response != null) {
                        if (response.status == 1) {
                            // Page 1 replaces the contents, which is what makes onRefresh a full
                            // reload; other pages append.
                            if(page == 1)
                            {
                                rewardJoinAdapter.getDatas().clear();
                            }
                            List<RewardJoin> datas = (List<RewardJoin>) response.data;
                            // Set only on success, so if mPage is 2 and the load of page 3 fails,
                            // the next onMoreAsked asks for 3 again.
                            mPage = page;
                            rewardJoinAdapter.getDatas().addAll(datas);
                            // fewer than a full page means there is nothing more to load
                            if(datas.size()< 15)
                            {
                                // With 12 items on a page, loading stops; with exactly 15 it stays
                                // on, and the next page may come back empty.
                                recyclerView.setCanLoadMore(false);
                            }else
                            {
                                recyclerView.setCanLoadMore(true);
                            }
                        } else {
                            showToast(response.info);
                        }
                        rewardJoinAdapter.notifyDataSetChanged();
                    } else {
                       showToast("response is null...");
                    }
                    rewardJoinAdapter.notifyDataSetChanged();
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On error the list keeps its earlier items and mPage is left as it was.
                    recyclerView.showRecycler();
                    showToast(VolleyErrorHelper
                        .getErrorType(error, getActivity()));
                    rewardJoinAdapter.notifyDataSetChanged();

                }
            });
            startRequest(request);
        }

    }

    @Override
    public void onRefresh() {
        // Restarts at page 1; the list is cleared only once that response succeeds.
        initData(1);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Requests the page after the last successful one, for example mPage 1 leads to page 2.
        initData(mPage+1);
    }

}
