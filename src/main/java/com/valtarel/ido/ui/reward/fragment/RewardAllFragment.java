/*
 * Shows a paged grid of reward orders for one media order ID, which is passed in through the
 * fragment arguments. On activity creation it loads page 1 into a new adapter. Pulling up from the
 * bottom raises pagernum and appends the next page to the same adapter. The local broadcasts
 * "RewardPublihsed" and "RewardVedio" reset pagernum to 1 and reload from scratch. The receiver is
 * registered after the first load and unregistered in onDestroy.
 */
package com.valtarel.ido.ui.reward.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Request;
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

public class RewardAllFragment extends IdoBaseFragment implements View
	.OnClickListener, SwipyRefreshLayout.OnRefreshListener {

	/**
	 * Argument key under which newInstance stores the media order ID and onCreate reads it back.
	 */
	private static final String MEDIAORDERID = "mediaOrderId";

	/**
	 * Stays null when the fragment has no arguments, and is then sent to the request as null.
	 */
	private String mediaOrderId;
	private TextView toTopBtn;
	private GridView gridView;
	private View progressWheel;
	/**
	 * Holds only the most recent page received; each response replaces it instead of adding to it.
	 */
	private ArrayList<RewardOrderList> rewardOrderList = new ArrayList<>();
    /**
     * 1-based page number sent with every request; reset to 1 on the first load and on broadcasts,
     * raised by a bottom pull.
     */
    private int pagernum = 1;
    private boolean scrollFlag = false; //标记是否开始滚动
    private int lastVisibleItemPosition = 0;//标记上次滑动的位置
    private RewardOrderAdapter rewardOrderAdapter;
    private SwipyRefreshLayout swipeRefreshLayout;


    /**
     * Stores the ID in the arguments so it is still there when the framework recreates the
     * fragment through the empty constructor.
     */
    public static RewardAllFragment newInstance(String mediaOrderId) {
		RewardAllFragment rewardAllFragment = new RewardAllFragment();
		Bundle args = new Bundle();
		args.putString(MEDIAORDERID, mediaOrderId);
		rewardAllFragment.setArguments(args);
		return rewardAllFragment;
	}

	public RewardAllFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mediaOrderId = getArguments().getString(MEDIAORDERID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
	                         ViewGroup container,
	                         Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_reward_all,
			container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run before setActionListener and initData, because both use the views it
		// looks up.
		initView();
		setActionListener();
        pagernum = 1;
		initData(false);
        registerBroadcastReceiver();
	}


	/**
	 * isAddmore is true for a bottom pull, which appends, and false for a full load, which
	 * replaces the adapter.
	 */
	private void initData(final boolean isAddmore) {

        // With no account id nothing is requested, and the progress view keeps whatever visibility
        // it had.
        if ( mAccount.id!= null)
        {
            // The page goes out as a decimal string, so pagernum 2 becomes "2".
            Request request = RewardApi.getRewardALLList(mAccount.id,mediaOrderId,
                    ""+pagernum,


                    new Response.Listener<BaseResultBean>() {
                        @Override
                        public void onResponse(BaseResultBean response) {
                            // Only status 1 counts as success; any other status hides the progress
                            // view and passes response.info to showToast.
                            if (response.status == 1) {

                                progressWheel.setVisibility(View.GONE);
                                // The cast expects response.data to be an ArrayList of
                                // RewardOrderList.
                                rewardOrderList = (ArrayList<RewardOrderList>) response.data;

                                if (isAddmore){  //判断是否是加载更多的，如果是，直接adapter刷新
                                    if (rewardOrderList.size() == 0) {
                                        // An empty appended page shows the message and leaves
                                        // pagernum at the page that was requested.
                                        showToast("没有更多数据");
                                    } else if (rewardOrderAdapter != null){
                                        // When no first page has set an adapter yet, the list is
                                        // reloaded from page 1 instead.
                                        rewardOrderAdapter.addData(rewardOrderList);
                                    } else {
                                        // Restarts at page 1, so the recursive call goes through
                                        // setData and creates the first adapter.
                                        pagernum = 1;
                                        initData(false);
                                    }

                                } else {

                                    // A full load builds a new adapter, so items from earlier
                                    // pages are dropped.
                                    setData(rewardOrderList);
                                }
                            } else {

                                progressWheel.setVisibility(View.GONE);
                                showToast(response
                                        .info);

                            }

                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    progressWheel.setVisibility(View.GONE);
                    if (isAddmore) {
                        // Only append loads undo the increment made in onRefresh, so after a
                        // failed pull from page 2 to 3 the value is 2 again and the next pull asks
                        // for 3.
                        pagernum--;
                    }
                    showToast(VolleyErrorHelper
                            .getErrorType(error, getActivity()));



                }
            }


            );

            startRequest(request);
        }

	}
    //设置数据
    public void setData(ArrayList<RewardOrderList> rewardOrderList) {


        // A new adapter is created on every full load, and later appends go to this instance.
        rewardOrderAdapter = new RewardOrderAdapter(getActivity());
        rewardOrderAdapter.setData(rewardOrderList, true);

        gridView.setAdapter(rewardOrderAdapter);


    }
	private void setActionListener() {
		toTopBtn.setOnClickListener(this);
	}

	private void initView() {
		toTopBtn = (TextView) getView().findViewById(R.id.btn_top);
		gridView = (GridView) getView().findViewById(R.id.gv_reward);
        // The empty view is inflated without a parent and added to the grid's parent so it is in
        // the hierarchy; setEmptyView then shows it while the adapter has no items.
        View emptyView = View.inflate(getActivity(), R.layout.emptyview, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.textView);
        textView.setText("暂无悬赏视频");
        ((ViewGroup) gridView.getParent()).addView(emptyView);
        gridView.setEmptyView(emptyView);
		progressWheel = (View) getView().findViewById(R.id.progress_wheel);
        swipeRefreshLayout = (SwipyRefreshLayout) getView().findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Only the bottom direction is enabled, so onRefresh handles nothing but load-more.
        swipeRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTTOM);
	}

	private void setListViewPos(int pos) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			gridView.smoothScrollToPosition(pos);
		} else {
			gridView.setSelection(pos);
		}
	}

	@Override
	public void onClick(View v) {


	}

	@Override
	public View getScrollableView() {
		// Exposes the grid to the base fragment as its scrollable view.
		return gridView;
	}

    //注册广播接收器
    private void registerBroadcastReceiver() {
        IntentFilter actionFilter=new IntentFilter();

        actionFilter.addAction("RewardPublihsed");
        actionFilter.addAction("RewardVedio");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(fewardcastReceiver,actionFilter);

    }
    /**
     * Both actions are handled the same way: a full reload from page 1.
     */
    private BroadcastReceiver fewardcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            pagernum = 1;
            if("RewardPublihsed".equals(action))
            {
                initData(false);

            } else if ("RewardVedio".equals(action))
            {
                initData(false);
            }
        }
    };
private void unregisterBroadcastReceiver(){
    // Removing the receiver in onDestroy stops broadcasts from starting requests after the
    // fragment is gone.
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(fewardcastReceiver);
}

    @Override
    public void onDestroy() {
        unregisterBroadcastReceiver();
        super.onDestroy();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.BOTTOM){
            // The indicator is cleared at once and is not shown while the next page loads.
            swipeRefreshLayout.setRefreshing(false);
            // Incremented before the request; the error listener steps it back if the load fails.
            pagernum++;
            initData(true);
        }
    }
}
