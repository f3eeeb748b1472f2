/*
 * Shows the ranking grid for one reward order, loads page 1 from the server and appends later
 * pages when the user pulls up from the bottom. pagernum is the page number shared by the first
 * load, pull-up and refresh. It is advanced before a load-more request and rolled back when that
 * request fails or returns nothing. A local broadcast with either reward action resets to page 1
 * and reloads, and an empty first page notifies the optional OnNoDataListener. The receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.valtarel.ido.ui.reward.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.ido.R;
import com.valtarel.ido.api.RewardApi;
import com.valtarel.ido.base.IdoBaseFragment;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.bean.reward.RewardOrderList;
import com.valtarel.ido.ui.reward.adapter.RewardOrderAdapter;
import com.valtarel.ido.view.swipyrefreshlayout.SwipyRefreshLayout;
import com.valtarel.ido.view.swipyrefreshlayout.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

/**
 * 悬赏详情的"排行"页：按点赞排序的视频，上拉加载下一页
 */
public class RewardOrderFragment extends IdoBaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    private static final String MEDIAORDERID = "mediaOrderId";
    private static final String NICKNAME = "nickname";

    /**
     * Read from the arguments in onCreate; both stay null if the fragment was created without
     * them.
     */
    private String mediaOrderId;
    private String nickname;
    private GridView gridView;
    private View progressWheel;
    private SwipyRefreshLayout swipeRefreshLayout;
    private RewardOrderAdapter rewardOrderAdapter;
    /**
     * The page most recently requested; every full reload sets it back to 1.
     */
    private int pagernum = 1;
    private OnNoDataListener onNoDataListener;

    /**
     * Called only when a successful first-page load returns an empty list, never on load-more or
     * on errors.
     */
    public interface OnNoDataListener {
        void onNoData();
    }

    public static RewardOrderFragment newInstance(String mediaOrderId, String nickname) {
        RewardOrderFragment fragment = new RewardOrderFragment();
        Bundle args = new Bundle();
        args.putString(MEDIAORDERID, mediaOrderId);
        args.putString(NICKNAME, nickname);
        fragment.setArguments(args);
        return fragment;
    }

    public RewardOrderFragment() {
    }

    public void setNoDataListener(OnNoDataListener listener) {
        this.onNoDataListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mediaOrderId = getArguments().getString(MEDIAORDERID);
            nickname = getArguments().getString(NICKNAME);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("RewardPublihsed");
        filter.addAction("RewardVedio");
        // Registered before any view exists; onReceive checks gridView, so a broadcast arriving
        // before onActivityCreated is ignored.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(rewardReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reward_order, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        gridView = (GridView) getView().findViewById(R.id.gv_reward_order);
        // The empty view is added to the grid's parent and shown by the GridView whenever the
        // adapter is empty; its text names the reward's owner.
        View emptyView = View.inflate(getActivity(), R.layout.emptyview, null);
        ((TextView) emptyView.findViewById(R.id.textView)).setText(nickname + "的悬赏还没有人参与");
        ((ViewGroup) gridView.getParent()).addView(emptyView);
        gridView.setEmptyView(emptyView);
        rewardOrderAdapter = new RewardOrderAdapter(getActivity());
        rewardOrderAdapter.setData(null, false);
        gridView.setAdapter(rewardOrderAdapter);
        progressWheel = getView().findViewById(R.id.progress_wheel);
        swipeRefreshLayout = (SwipyRefreshLayout) getView().findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTTOM);
        pagernum = 1;
        initData(false);
    }

    private void initData(final boolean isAddmore) {
        // When mAccount or its id is null, no request is made, the spinner is hidden and the grid
        // stays as it is.
        if (mAccount == null || mAccount.id == null) {
            progressWheel.setVisibility(View.GONE);
            return;
        }
        startRequest(RewardApi.getRewardOrderList(mAccount.id, mediaOrderId, "" + pagernum, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                progressWheel.setVisibility(View.GONE);
                if (response.status == 1) {
                    ArrayList<RewardOrderList> list = (ArrayList<RewardOrderList>) response.data;
                    // For example, a pull-up moves pagernum from 2 to 3; if page 3 is empty it
                    // returns to 2, so the next pull asks for page 3 again.
                    if (isAddmore) {
                        if (list.size() == 0) {
                            pagernum--;
                            showToast("没有更多数据");
                        } else {
                            rewardOrderAdapter.addData(list);
                        }
                    } else {
                        // A full reload replaces the grid contents, which is how a broadcast
                        // refresh discards pages loaded earlier.
                        rewardOrderAdapter.setData(list, false);
                        if (list.size() == 0 && onNoDataListener != null) {
                            onNoDataListener.onNoData();
                        }
                    }
                } else {
                    // Only load-more rolls back, because a full reload never advanced the page
                    // number.
                    if (isAddmore) {
                        pagernum--;
                    }
                    showToast(response.info);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressWheel.setVisibility(View.GONE);
                if (isAddmore) {
                    pagernum--;
                }
                showToast(VolleyErrorHelper.getErrorType(error, getActivity()));
            }
        }));
    }

    @Override
    public View getScrollableView() {
        return gridView;
    }

    private BroadcastReceiver rewardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // gridView is null until onActivityCreated, so this skips refreshes that arrive before
            // the views and adapter exist.
            if (gridView != null) {
                pagernum = 1;
                initData(false);
            }
        }
    };

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(rewardReceiver);
        super.onDestroy();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            // The pull indicator is dismissed at once instead of on response; the result shows up
            // as appended items or a toast.
            swipeRefreshLayout.setRefreshing(false);
            // Incremented before the call so initData sends the next page number; the callbacks
            // undo this when nothing new arrives.
            pagernum++;
            initData(true);
        }
    }
}
