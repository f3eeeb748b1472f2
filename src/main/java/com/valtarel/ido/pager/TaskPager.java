/*
 * Shows the "media" home feed in a two-column staggered grid and adds pages while the user scrolls
 * down. initData sets page 1 and replaces the list; scroll-triggered loads append to it. The
 * loading flag allows one request at a time and is reset in both the success and error callbacks.
 * page is rolled back on every failed or empty append, so the same page is fetched again next
 * time.
 */
package com.valtarel.ido.pager;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.valtarel.ido.R;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.bean.HomeItemBean2;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.adapter.AdapterLife;
import com.valtarel.ido.utils.ToastUtil;

import java.util.List;

public class TaskPager extends BasePager {
	private RecyclerView m_recyclerview;
	private AdapterLife mAdapter;
	private StaggeredGridLayoutManager gridLayoutManager;
	private List<HomeItemBean2> orders;
	private int page;
	private boolean loading;

	public TaskPager(Context ctx) {
		super(ctx);
	}

	private IdoAccount mAccount;

	@Override
	public View initView() {
		View view = View.inflate(ctx, R.layout.pager_task, null);
		m_recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
		m_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (dy > 0) {
					if (!loading) {
						// Three slots are enough for the two spans; only indexes 0 and 1 are read.
						int[] ints = new int[3];
						// Uses the later column's last visible position; gridLayoutManager is
						// only set after the first successful response.
						gridLayoutManager.findLastVisibleItemPositions(ints);
						int lasts = Math.max(ints[0], ints[1]);
						int count = orders.size();
						// Example: 10 items loaded, last visible index 8, gives 10 - 8 = 2 < 3, so
						// page goes from 1 to 2 and a request is sent.
						if (count - lasts < 3) {
							// Page advances before the request and is restored if it fails or
							// returns nothing.
							page++;
							requestDataFromUrl(true);
						}
					}
				}
			}
		});

		return view;
	}

	@Override
	public void initData(IdoAccount account) {
		page = 1;
		mAccount = account;
		requestDataFromUrl(false);
	}

	/**
	 * With isAddmore false the response replaces orders; with true it is appended and page may be
	 * rolled back.
	 */
	private void requestDataFromUrl(final boolean isAddmore) {
		// Raised before the request so the scroll listener ignores scrolling until a callback
		// lowers it.
		loading = true;
		showLoadingDialog("正在加载");
		Request request = UserApi.getHomeRequest(mAccount.id, "media", page, new Response.Listener<BaseResultBean>() {
			@Override
			public void onResponse(BaseResultBean response) {
				if (response != null) {
					if (response.status == 1) {
						if (isAddmore) {
							List<HomeItemBean2> order = (List<HomeItemBean2>) response.data;
							if (order.size() == 0) {
								ToastUtil.show(ctx, "没有更多数据");
								// An empty page is not kept as the current page, so the next
								// scroll asks for it again.
								page--;
							} else {
								orders.addAll(order);
							}
						} else {
							orders = (List<HomeItemBean2>) response.data;
						}
						// The adapter, grid and layout manager are created only once, on the first
						// successful response; later responses only call setData.
						if (mAdapter == null) {
							mAdapter = new AdapterLife(ctx, mAccount.id);
							gridLayoutManager = new StaggeredGridLayoutManager(2,
									StaggeredGridLayoutManager.VERTICAL);
							m_recyclerview.setLayoutManager(gridLayoutManager);
							m_recyclerview.setItemAnimator(new DefaultItemAnimator());
							m_recyclerview.setAdapter(mAdapter);
							mAdapter.setData(orders);
						} else {
							mAdapter.setData(orders);
						}
					} else {
						ToastUtil.show(ctx, response.info);
						// Roll back only for appends; page 1 from initData stays as it is.
						if (isAddmore) page--;
					}
				} else {
					ToastUtil.show(ctx, "response is null...");
					if (isAddmore) page--;
				}
				// Reset on every path through onResponse, whether it succeeded, returned an empty
				// page or was rejected.
				loading = false;
				dismissLoadingDialog();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.show(ctx, VolleyErrorHelper.getErrorType(error, ctx));
				// A network error on page n+1 restores page to n.
				if (isAddmore) page--;
				dismissLoadingDialog();
				loading = false;
			}
		});

		startRequest(request);
	}
}
