/*
 * Dialog that shows a spinner layout with an optional line of message text below it.
 */
package com.valtarel.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valtarel.ido.R;

/**
 * 加载框：转圈加提示文字
 */
public class ProgressHUD extends Dialog {
    private TextView messageTv;

    public ProgressHUD(Context context) {
        super(context, R.style.core_progress_hud);
        setContentView(R.layout.core_progress_hud);
        messageTv = (TextView) findViewById(R.id.core_progress_hud_message);
        // Touching outside does not close it, but the back key can still cancel it because the
        // dialog stays cancelable.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(CharSequence message) {
        messageTv.setText(message);
        // Null or empty text hides the message line so the spinner is shown alone.
        messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
