/*
 * Configures a WebView and loads a URL, keeps link navigation inside the view, and mirrors
 * page-load progress on an optional ProgressBar. Instances come from initWebViewUtils, which
 * captures the view, the bar and the Activity. setWebView applies the settings and installs both
 * clients before starting the load, so they are in place for the first page.
 */
package com.valtarel.ido.utils;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 网页加载：页面内跳转，进度条显示加载进度
 */
public class WebViewUtils {
    private WebView webView;
    private ProgressBar progressBar;
    private Activity activity;

    private WebViewUtils(WebView webView, ProgressBar progressBar, Activity activity) {
        this.webView = webView;
        this.progressBar = progressBar;
        this.activity = activity;
    }

    public static WebViewUtils initWebViewUtils(WebView webView, ProgressBar progressBar, Activity activity) {
        return new WebViewUtils(webView, progressBar, activity);
    }

    public void setWebView(String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lays a page out at its declared width and zooms out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link in this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress updates that arrive after the Activity starts finishing, or when there
                // is no bar, are dropped.
                if (activity.isFinishing() || progressBar == null) {
                    return;
                }
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when the next load reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(url);
    }
}
