/*
 * Shows the "order" home feed in a two-column staggered grid and fetches later pages as the user
 * scrolls down. initData starts at page 1 and replaces the list. The scroll listener moves to the
 * next page and appends its items. The loading flag stops a new page request while one is in
 * flight; both callbacks clear the flag and close the dialog. The adapter and layout manager are
 * built on the first successful response and then reused through setData.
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

public class LifePager extends BasePager {
	private RecyclerView m_recyclerview;
	private AdapterLife mAdapter;
	private StaggeredGridLayoutManager gridLayoutManager;
	private List<HomeItemBean2> orders;
	private int page;
	private boolean loading;

	public LifePager(Context ctx) {
		super(ctx);
	}

	private IdoAccount mAccount;

	@Override
	public View initView() {
		View view = View.inflate(ctx, R.layout.pager_life, null);
		m_recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
		m_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (dy > 0) {
					if (!loading) {
						// The array has one slot more than the two spans; the unused third slot
						// stays 0 and is never read.
						int[] ints = new int[3];
						// Reads both columns' last visible positions, so the grid must have at
						// least two spans; the layout manager only exists after the first
						// successful response.
						gridLayoutManager.findLastVisibleItemPositions(ints);
						int lasts = Math.max(ints[0], ints[1]);
						int count = orders.size();
						// Example: with 20 items loaded, a last visible index of 17 gives 3 and
						// does nothing, while index 18 gives 2 and fetches the next page.
						if (count - lasts < 3) {
							// Page is advanced before the request and is rolled back on a
							// network error, but not on an empty page.
							page++;
							requestDataFromUrl(true);
						}
					}
				}
			}
		});

		return view;
	}

	/**
	 * 请求服务器的数据
	 */
	@Override
	public void initData(IdoAccount account) {
		page = 1;
		mAccount = account;
		requestDataFromUrl(false);
	}

	/**
	 * isAddmore picks between appending the new page to orders and replacing orders with page 1.
	 */
	private void requestDataFromUrl(final boolean isAddmore) {
		// Set before sending, so scroll events that arrive during the request cannot start a
		// second one.
		loading = true;
		showLoadingDialog("正在加载");
		Request request = UserApi.getHomeRequest(mAccount.id, "order", page, new Response.Listener<BaseResultBean>() {
			@Override
			public void onResponse(BaseResultBean response) {
				if (response != null) {
					if (response.status == 1) {
						if (isAddmore) {
							List<HomeItemBean2> order = (List<HomeItemBean2>) response.data;
							if (order.size() == 0) {
								ToastUtil.show(ctx, "没有更多数据");
							} else {
								orders.addAll(order);
							}
						} else {
							// orders now holds the list object from the response. Later pages are
							// added to this same object, and it is what gets passed to setData.
							orders = (List<HomeItemBean2>) response.data;
						}
						// Only the first successful response builds the grid. Until then
						// gridLayoutManager and orders stay null, and the scroll listener reads
						// both.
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
						// When status is not 1, the server's info text is shown and the list is
						// left as it was.
						ToastUtil.show(ctx, response.info);
					}
				} else {
					ToastUtil.show(ctx, "response is null...");
				}
				// Cleared whatever the response held, so the next scroll near the end can request
				// again.
				loading = false;
				dismissLoadingDialog();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.show(ctx, VolleyErrorHelper.getErrorType(error, ctx));
				if (isAddmore) {
					// Undoes the page++ done by the scroll listener, so the failed page is
					// requested again on the next scroll.
					page--;
				}
				dismissLoadingDialog();
				loading = false;
			}
		});

		startRequest(request);
	}
}
