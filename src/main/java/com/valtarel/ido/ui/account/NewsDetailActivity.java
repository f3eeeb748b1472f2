/*
 * Shows a web page in a WebView with a progress bar. The screen is opened through
 * startNewsDetailActivity, which packs the page URL, share URL, title, image URL and text into the
 * intent. initView loads the "url" extra through WebViewUtils, and the title bar's right button
 * forwards the other extras to ShareActivity. The back arrow and the back key step back through
 * the page history while the WebView can go back, and close the screen otherwise. onDestroy
 * detaches and destroys the WebView before the base class runs.
 */
package com.valtarel.ido.ui.account;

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
import com.valtarel.ido.ui.common.ShareActivity;
import com.valtarel.ido.utils.WebViewUtils;

public class NewsDetailActivity extends IdoBaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private Intent intent;
    private boolean is_forword;
    private BGATitlebar titlebar;
    private LinearLayout _layout;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_news_detail);

        _layout = (LinearLayout) findViewById(R.id.root_ll);
        titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        webView = (WebView) findViewById(R.id.webView_info);//新闻详情
        progressBar = (ProgressBar) findViewById(R.id.web_progressBar);//进度条
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click goes back one page while history exists, so after following two links
                // it takes two clicks before finish runs; with no WebView the screen just closes.
                if (webView != null) {
                    if (webView.canGoBack() && !is_forword) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });

        titlebar.getRightCtv().setText("分享");
        titlebar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(ctx, ShareActivity.class);
                // The values are read from getIntent at click time, so they are the extras
                // startNewsDetailActivity stored, and a missing one is passed on as null. The
                // share link stored under "shareUrl" is forwarded under "linkUrl".
                intent1.putExtra("title", getIntent().getStringExtra("title"));
                intent1.putExtra("content", getIntent().getStringExtra("content"));
                intent1.putExtra("imgUrl", getIntent().getStringExtra("imgUrl"));
                intent1.putExtra("linkUrl", getIntent().getStringExtra("shareUrl"));
                startActivity(intent1);
            }
        });

        intent = getIntent();
        // getExtras returns null when the intent carries no extras, so opening this screen without
        // a "url" extra set, as startNewsDetailActivity does, throws here.
        String url = intent.getExtras().getString("url");
        WebViewUtils.initWebViewUtils(webView, progressBar, this).setWebView(url);
    }

    @Override
    protected void initData() {

    }

    /**
     * The key names written here must match the ones read in initView and in the share click
     * handler.
     */
    public static void startNewsDetailActivity(Context ctx, String title, String webLinkUrl, String shareUrl, String imgUrl, String content) {
        Intent intent = new Intent(ctx, NewsDetailActivity.class);
        intent.putExtra("url", webLinkUrl);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("title", title);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("content", content);
        ctx.startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * 在执行onDestroy()时销毁WebView
     */
    @Override
    protected void onDestroy() {
        // Removing the WebView from its parent before destroy detaches it from the view tree.
        // Nulling the field makes both back handlers fall through to finish.
        if (webView != null) {
            _layout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns true, consuming the key, when the WebView goes back or the screen closes itself.
        // Other keys, and a back key on the first page where canGoBack is false, are left to the
        // base class.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView == null) {
                finish();
                return ret;
            }

            if (webView.canGoBack() && !is_forword) {
                webView.goBack();
                return ret;
            }
        }

        ret = super.onKeyUp(keyCode, event);
        return ret;
    }
}
