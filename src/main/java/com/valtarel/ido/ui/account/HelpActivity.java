/*
 * Shows a help page in a WebView and sends back navigation through the page's history before
 * closing. startHelpActivity opens the screen. initView binds the views by id, hooks up the back
 * view and loads a fixed address through WebViewUtils. onDestroy detaches and destroys the
 * WebView.
 */
package com.valtarel.ido.ui.account;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.utils.WebViewUtils;

/**
 * 帮助中心
 */
public class HelpActivity extends IdoBaseActivity {

	/**
	 * 整个界面所在的layout布局.
	 */
	private LinearLayout _layout;

	/**
	 * 用于返回页面 .
	 */
	private RelativeLayout ivBack;


	private Intent intent;

	private WebView webView;

	private ProgressBar progressBar;


	private boolean is_forword;

	public static void startHelpActivity(Context context){
		Intent intent = new Intent(context,HelpActivity.class);
		context.startActivity(intent);
	}

	protected void initView() {
		setContentView(R.layout.activity_help);

		_layout = (LinearLayout) findViewById(R.id.root_ll);
		ivBack = (RelativeLayout) findViewById(R.id.iv_back);
		webView = (WebView) findViewById(R.id.webView_info);
		progressBar = (ProgressBar) findViewById(R.id.web_progressBar);

		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (webView != null) {
					// Steps back in web history while there is history and is_forword is false;
					// otherwise the screen closes.
					if (webView.canGoBack() && (!is_forword)) {
						webView.goBack();
					} else {
						finish();
					}
				} else {
					finish();
				}
			}
		});

		String url = "http://m.helpcenter.example/83/68/p300704865ccbe8";
		WebViewUtils.initWebViewUtils(webView, progressBar, this).setWebView(url);

	}

	@Override
	protected void onDestroy() {
		// The WebView is removed from its parent before it is destroyed. The field is then nulled,
		// so the key and click handlers take their null branch.
		if (webView != null) {
			_layout.removeView(webView);
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// For key code 4, goes back in web history when it can and consumes the event. With no
		// WebView it closes the screen; in every other case the superclass handles the key.
		if (keyCode == 4) {
			if (webView == null) {
				this.finish();
				return true;
			} else {
				if (webView.canGoBack() && (!is_forword)) {
					webView.goBack();
					return true;
				}
			}

		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void initData() {

	}
}
