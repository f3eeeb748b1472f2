/*
 * Shows an ad's web page in a WebView under a title bar. startAdDetailActivity passes the title
 * and url as extras. initView reads them, sets the title, and hands the WebView, progress bar and
 * url to WebViewUtils to load. The title bar's back button and the hardware back key both go back
 * through web history first, and close the screen only when there is no page to go back to.
 * onDestroy takes the WebView down.
 */
package com.valtarel.ido.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.utils.WebViewUtils;

/**
 * 广告详情网页
 */
public class AdDetailActivity extends IdoBaseActivity {

    private LinearLayout _layout;
    private WebView webView;

    /**
     * The extra keys "title" and "url" must match what initView reads; with other keys, both
     * values arrive as null.
     */
    public static void startAdDetailActivity(Context ctx, String title, String url) {
        Intent intent = new Intent(ctx, AdDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        ctx.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ad_detail);
        _layout = (LinearLayout) findViewById(R.id.root_ll);
        BGATitlebar titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        webView = (WebView) findViewById(R.id.webView_info);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.web_progressBar);
        titlebar.setTitleText(getIntent().getStringExtra("title"));
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        WebViewUtils.initWebViewUtils(webView, progressBar, this).setWebView(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handled on key up. Returning true consumes the event, so the activity does not finish
        // while web history remains.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from the root layout and its children cleared before destroy. The
        // field is then set to null, so the back handlers' null checks skip it.
        if (webView != null) {
            _layout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
