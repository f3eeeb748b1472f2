/*
 * Share panel that takes a title, content and link from the intent that opened it. Send builds a
 * plain-text share intent and opens the system chooser. Copy puts the link on the clipboard. Every
 * click this handler gets ends in finish, so the panel closes after one action or a cancel.
 */
package com.valtarel.ido.ui.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;

/**
 * 分享面板：发送给朋友（系统分享）、复制链接
 */
public class ShareActivity extends IdoBaseActivity implements View.OnClickListener {

    private String title;
    private String content;
    private String linkUrl;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_share);
        findViewById(R.id.ll_share_root).setOnClickListener(this);
        findViewById(R.id.tv_share_send).setOnClickListener(this);
        findViewById(R.id.tv_share_copy).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The keys title, content and linkUrl must match what the launching code puts in the
        // intent.
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        linkUrl = getIntent().getStringExtra("linkUrl");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_send:
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, title);
                // The shared text puts the title, the content and the link each on its own line.
                send.putExtra(Intent.EXTRA_TEXT, title + "\n" + content + "\n" + linkUrl);
                startActivity(Intent.createChooser(send, "分享到"));
                break;
            case R.id.tv_share_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The title is only the clip's label; the link is the only text copied.
                clipboard.setPrimaryClip(ClipData.newPlainText(title, linkUrl));
                showToast("链接已复制");
                break;
        }
        // Reached for the root view and the cancel button too, because neither has its own case.
        finish();
    }
}
