/*
 * Builds a confirmation dialog entirely in code through the nested Builder: a centred message, a
 * divider line, and then a cancel and a confirm button split evenly by a thin divider. The Builder
 * only stores the message, the button text and the listener. create assembles fresh views on each
 * call and returns a new dialog without showing it. Cancel only dismisses; confirm dismisses and
 * then calls the positive listener with BUTTON_POSITIVE.
 */
package com.valtarel.ido.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtarel.ido.utils.DisplayUtil;

/**
 * 提示框：一段文字，取消和确定两个按钮
 */
public class TwoButtonDialog extends Dialog {

    /**
     * A plain Dialog; its content is set only by Builder.create.
     */
    public TwoButtonDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * @param text 为null时显示“确定”
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public TwoButtonDialog create() {
            final TwoButtonDialog dialog = new TwoButtonDialog(context);
            // Must run before setContentView further down, which this order keeps.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // dp is DisplayUtil.dip2px of 1, used as the multiplier for every size below.
            int dp = DisplayUtil.dip2px(context, 1);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(8 * dp);
            root.setBackground(bg);
            // Keeps the dialog at least 280 units wide even for a short message.
            root.setMinimumWidth(280 * dp);

            TextView tvMessage = new TextView(context);
            tvMessage.setText(message);
            tvMessage.setTextSize(16);
            tvMessage.setTextColor(Color.parseColor("#333333"));
            tvMessage.setGravity(Gravity.CENTER);
            tvMessage.setPadding(20 * dp, 28 * dp, 20 * dp, 28 * dp);
            root.addView(tvMessage);
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#DDDDDD"));
            // -1 is MATCH_PARENT, so the line spans the width at a height of one unit.
            root.addView(line, new LinearLayout.LayoutParams(-1, dp));

            LinearLayout buttons = new LinearLayout(context);
            TextView btnCancel = button(context, "取消", Color.parseColor("#666666"));
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // A null text falls back to the default confirm label.
            TextView btnOk = button(context, positiveText == null ? "确定" : positiveText, Color.parseColor("#FF6A3D"));
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs after the dialog is already dismissed.
                    dialog.dismiss();
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            // Zero width with weight 1 on both buttons splits the row equally around the one-unit
            // divider.
            buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, 48 * dp, 1));
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
            buttons.addView(divider, new LinearLayout.LayoutParams(dp, -1));
            buttons.addView(btnOk, new LinearLayout.LayoutParams(0, 48 * dp, 1));
            root.addView(buttons);

            dialog.setContentView(root);
            // A transparent window background lets the rounded corners of root show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }

        private static TextView button(Context context, String text, int color) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextSize(16);
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER);
            return tv;
        }
    }
}
