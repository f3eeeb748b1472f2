/*
 * Shows a paged list of home items in a two-column staggered grid, fetched with
 * UserApi.getHomeRequest for the current account and the "media" type. initData loads page 1 and
 * replaces the list, while scrolling down near the end raises pagernum and loads the next page to
 * append. The loading flag is set before each request and cleared in both callbacks, which keeps
 * the scroll listener from starting a second request while one is pending. The scroll listener
 * reads gridLayoutManager and orders, and both are first set by a successful response. The radio
 * group swaps two indicator labels, and its second button also opens ActivityOneYuan.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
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
import com.valtarel.ido.config.IdoApplication;
import com.valtarel.ido.ui.adapter.AdapterLife;
import com.valtarel.ido.ui.reward.RewardPublishActivity;
import com.valtarel.ido.utils.AnalyticsTools;
import com.valtarel.ido.utils.NetworkUtils;
import com.valtarel.ido.utils.ToastUtil;

import java.util.List;

public class ActivityTask extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener,RadioGroup.OnCheckedChangeListener {
	private SwipeRefreshLayout swipeRefresh;
	private RecyclerView m_recyclerview;
	private AdapterLife mAdapter;
	/**
	 * 1-based page number. The scroll listener increments it before a load-more request, and the
	 * error callback rolls it back.
	 */
	private int pagernum;// 加载页码
	private RadioButton view_rbSendDai;// 待抢订单
	private RadioGroup view_mainRadio;// 订单单选
	private TextView view_tv01;// 待抢订单
	private RadioButton view_rbSendLs;// 历史订单
	private TextView view_tv02;// 历史订单

	/**
	 * 判断是否正在加载
	 */
	private boolean loading;
	/**
	 * Created once, with two vertical columns, on the first successful response.
	 */
	private StaggeredGridLayoutManager gridLayoutManager;
	/**
	 * A page-1 response replaces this list and later pages append to it. It is passed to the
	 * adapter after every successful response.
	 */
	private List<HomeItemBean2> orders;

	@Override
	protected void initView() {
		setContentView(R.layout.pager_task);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		// 刷新页面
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
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView tv_fbrenwu=(TextView) findViewById(R.id.tv_fbrenwu);
		view_mainRadio.setOnCheckedChangeListener(this);
		// The listener is attached first, so this initial check runs onCheckedChanged and shows
		// view_tv01 at start.
		view_mainRadio.check(R.id.rb_send_dai_v);
		
		tv_fbrenwu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 发单
				AnalyticsTools.onEvent(IdoApplication.getInstance(),
						"btn_edit_reward");
				// Opens the publish screen after logging the analytics event.
				ctx.startActivity(new Intent(ctx,
								RewardPublishActivity.class));
			}
		});

		m_recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

		m_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// dy>0表示向下滑动
				if (dy > 0) {
					// Skips the check while a request is in flight, so fast scrolling cannot queue
					// duplicate page loads.
					if (!loading) {
						int[] lastPositions = gridLayoutManager
								.findLastVisibleItemPositions(new int[3]);
						// Indexes 0 and 1 are the last visible positions of the two columns; the
						// two-column layout leaves the third array slot unused.
						int lastVisibleItem = Math.max(lastPositions[0], lastPositions[1]);
						int count = orders.size();
						// Loads more when fewer than 3 items lie past the last visible one.
						// Example: with 20 orders and last visible position 18, 20 − 18 = 2, so
						// the next page is requested. At position 17, 20 − 17 = 3, so nothing
						// happens.
						if (count - lastVisibleItem < 3) {
							pagernum++;
							requestDataFromUrl(true);
						}
					}
				}
			}
		});
	}

	@Override
	protected void initData() {
		// Restarts at page 1. Passing false makes the response replace orders instead of appending
		// to it.
		pagernum = 1;
		requestDataFromUrl(false);
	}

	private void requestDataFromUrl(final boolean isAddmore) {
		// Cleared again in both the success and error callbacks.
		loading = true;
		showLoadingDialog("正在加载");
		Request request = UserApi.getHomeRequest(mAccount.id, "media",
				pagernum, new Response.Listener<BaseResultBean>() {

					@Override
					public void onResponse(BaseResultBean response) {
						if (response != null) {
							if (response.status == 1) {
								if (isAddmore) {
									List<HomeItemBean2> order = (List<HomeItemBean2>) response.data;
									// An empty load-more page only shows a toast and leaves orders
									// as it was.
									if (order.size() == 0) {
										ToastUtil.show(ctx, "没有更多数据");
									} else {
										orders.addAll(order);
									}

								} else {
									orders = (List<HomeItemBean2>) response.data;
								}
								// The first successful response sets up the layout manager,
								// animator and adapter. Later responses just hand the list to the
								// existing adapter.
								if (mAdapter == null) {
									mAdapter = new AdapterLife(ctx,
											mAccount.id);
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
								ToastUtil.show(ctx, response.info);
							}
						} else {
							ToastUtil.show(ctx, "response is null...");
						}
						// Runs for every response outcome, including a non-1 status or a null
						// response, so loading never stays stuck at true.
						loading = false;
						dismissLoadingDialog();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						ToastUtil.show(ctx,
								VolleyErrorHelper.getErrorType(error, ctx));
						if (isAddmore) {
							// Undoes the increment made by the scroll listener, so the next scroll
							// retries the same page.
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
		// With a network, reloads page 1 through initData. The swipe spinner is stopped at once in
		// both branches, and progress is shown by the loading dialog instead.
		if (NetworkUtils.isNetworkAvailable(ctx)) {
			initData();
			swipeRefresh.setRefreshing(false);
		} else {
			ToastUtil.show(ctx, "联网失败,请检查网络");
			swipeRefresh.setRefreshing(false);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_send_dai_v:
			view_tv01.setVisibility(View.VISIBLE);
			view_tv02.setVisibility(View.INVISIBLE);
			break;

		case R.id.rb_send_ls_v:
			view_tv02.setVisibility(View.VISIBLE);
			view_tv01.setVisibility(View.INVISIBLE);
			// Each time the second button becomes checked, the indicator labels swap and
			// ActivityOneYuan opens.
			startActivity(new Intent(ctx, ActivityOneYuan.class));
			break;
		}
	}

}
