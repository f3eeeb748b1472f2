package com.valtarel.ido.ui.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.ImageLoadUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.config.AppConfig;

/**
 * 分享面板：微信好友、朋友圈、复制链接
 */
public class ShareActivity extends IdoBaseActivity implements View.OnClickListener {

    private String title;
    private String content;
    private String linkUrl;
    private Bitmap thumb;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_share);
        findViewById(R.id.ll_share_root).setOnClickListener(this);
        findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        findViewById(R.id.tv_share_moments).setOnClickListener(this);
        findViewById(R.id.tv_share_copy).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        linkUrl = getIntent().getStringExtra("linkUrl");
        String imgUrl = getIntent().getStringExtra("imgUrl");
        if (!TextUtils.isEmpty(imgUrl)) {
            // 微信缩略图，加载完之前分享就不带图
            ImageLoadUtil.loadImage(imgUrl, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        thumb = Bitmap.createScaledBitmap(loadedImage, 100, 100, true);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_wechat:
                shareToWeixin(false);
                break;
            case R.id.tv_share_moments:
                shareToWeixin(true);
                break;
            case R.id.tv_share_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(title, linkUrl));
                showToast("链接已复制");
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    private void shareToWeixin(boolean timeline) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.WXPAY_APPID, false);
        if (!api.isWXAppInstalled()) {
            showToast("请先安装微信");
            return;
        }
        api.registerApp(AppConfig.WXPAY_APPID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = linkUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            showToast("分享失败");
            return;
        }
        finish();
    }
}
