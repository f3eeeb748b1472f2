/*
 * Base class for pages that build their view once, when constructed, and send Volley requests to a
 * shared queue. Every request is tagged with a token owned by this instance, so onDestroy cancels
 * only this page's pending requests. A single progress dialog is created on first use and reused
 * after that. Subclasses supply the view through initView and start loading through initData.
 */
package com.valtarel.ido.pager;

import android.content.Context;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.core.widget.ProgressHUD;
import com.valtarel.ido.bean.IdoAccount;

public abstract class BasePager {
	protected Context ctx;

	private View view;

	private final RequestQueue queue;

	/**
	 * Each pager gets its own tag object, so cancelAll never touches another pager's requests.
	 */
	private Object tag = new Object();

	private ProgressHUD progressHUD;

	public BasePager(Context ctx) {
		this.ctx = ctx;
		// initView runs inside the super constructor, before the subclass's field initializers.
		// Any field a subclass assigns in initView must therefore have no initializer, or that
		// initializer would reset it.
		this.view = initView();
		queue = AgileVolley.getRequestQueue();
	}

	protected void startRequest(Request request) {
		request.setTag(tag);
		queue.add(request);
	}

	abstract public View initView();

	abstract public void initData(IdoAccount account);

	protected void showLoadingDialog(String msg) {
		if (progressHUD == null) {
			progressHUD = new ProgressHUD(ctx);
		}
		progressHUD.setMessage(msg);
		progressHUD.show();
	}

	protected void dismissLoadingDialog() {
		if (progressHUD != null) {
			progressHUD.dismiss();
		}
	}

	public void onDestroy() {
		queue.cancelAll(tag);
	}

	public View getView() {
		return view;
	}
}
