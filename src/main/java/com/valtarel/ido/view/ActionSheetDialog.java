/*
 * Builds a full-width dialog anchored to the bottom, with a rounded white group of options and a
 * separate rounded cancel button, all created in code. Calls must come in a fixed order: construct
 * the object, call builder() to create the views and the Dialog, chain setCancelable,
 * setCanceledOnTouchOutside and addSheetItem as needed, then call show(). Those later calls
 * dereference the dialog and the option container that builder() creates. Each option's index is
 * its insertion order, and every tap dismisses the dialog before reporting.
 */
package com.valtarel.ido.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtarel.ido.utils.DisplayUtil;

/**
 * 仿iOS底部弹出菜单：若干选项和一个取消
 */
public class ActionSheetDialog {

    /**
     * Option text colors, held as hex strings for Color.parseColor; Blue is used when no color is
     * given.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private Context context;
    private Dialog dialog;
    private LinearLayout content;
    /**
     * Pixel value DisplayUtil returns for 1 dp; it is multiplied for every padding, height, margin
     * and corner radius.
     */
    private int dp;
    /**
     * Counts the options added so far; it gives each option its index and tells addSheetItem
     * whether a divider is needed.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
        dp = DisplayUtil.dip2px(context, 1);
    }

    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Side and bottom insets of 8 dp keep both blocks off the screen edges.
        root.setPadding(8 * dp, 0, 8 * dp, 8 * dp);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackground(roundBg());
        root.addView(content);
        TextView cancel = itemView("取消", "#333333");
        cancel.setBackground(roundBg());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // -1 is MATCH_PARENT; the cancel row is 48 dp tall and sits 8 dp below the option group.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, 48 * dp);
        lp.topMargin = 8 * dp;
        root.addView(cancel, lp);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // A transparent window background lets the rounded corners and insets show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Bottom gravity combined with MATCH_PARENT width makes the sheet span the screen along
        // its lower edge.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Dividers go only between options, so three items add two 1 px lines.
        if (itemCount > 0) {
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#DDDDDD"));
            content.addView(line, new LinearLayout.LayoutParams(-1, 1));
        }
        // Post-increment gives the first option index 0, the next 1, and so on.
        final int which = itemCount++;
        TextView item = itemView(text, (color == null ? SheetItemColor.Blue : color).getColor());
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and the listener may be null.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        content.addView(item, new LinearLayout.LayoutParams(-1, 48 * dp));
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView itemView(String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(17);
        tv.setTextColor(Color.parseColor(color));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private GradientDrawable roundBg() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * dp);
        return bg;
    }
}
