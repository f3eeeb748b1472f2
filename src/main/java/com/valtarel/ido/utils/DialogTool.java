/*
 * Builds and shows the app's dialogs. The two AlertDialog helpers and the red-envelope dialog
 * report choices as an index through OnAlertDialogOptionListener, which may be null.
 * showCustomLayoutDialog only builds a dialog around a layout and leaves showing it to the caller.
 * The red-envelope dialog and its "chai" image are kept in the static dialog and ChaiIv fields so
 * other code can reach them after the call; each new red-envelope dialog replaces both.
 */
package com.valtarel.ido.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.ImageLoadUtil;
import com.valtarel.ido.R;

/**
 * 对话框工具
 */
public class DialogTool {

    public static final String WENXINTISHI_SURE = "确定";
    public static final String WENXINTISHI_CANCLE = "取消";

    /**
     * 当前的红包对话框
     */
    public static Dialog dialog;
    /**
     * 红包对话框里的"拆"
     */
    public static ImageView ChaiIv;

    /**
     * 两个按钮：第一个按钮回调0，第二个回调1
     */
    public static void showAlertDialogOptionFour(Context context, String title, String msg, String btn0, String btn1,
                                                 final OnAlertDialogOptionListener listener) {
        // btn0 is the negative button and btn1 the positive one, so their on-screen order follows
        // the platform's AlertDialog layout; either click also dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(btn0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClickOption(0);
                        }
                    }
                })
                .setPositiveButton(btn1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClickOption(1);
                        }
                    }
                })
                .show();
    }

    /**
     * 一个按钮：点按钮回调0，其他方式关闭回调1
     */
    public static void showAlertDialogOptionThree(Context context, String title, String msg, String btn,
                                                  final OnAlertDialogOptionListener listener) {
        // onCancel fires when the dialog is cancelled, such as by the back key, not after the
        // button, so 1 means it closed without a choice.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClickOption(0);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onClickOption(1);
                        }
                    }
                })
                .show();
    }

    /**
     * 用自定义布局生成对话框，不显示
     */
    public static Dialog showCustomLayoutDialog(Context context, int layoutRes, IDialogLayoutInit init) {
        // Inflated with no parent, so the root view's own layout params are not applied.
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        Dialog customDialog = new Dialog(context, R.style.dialog_tool_custom);
        customDialog.setContentView(view);
        // The init callback gets the view and the dialog before return, so it can bind views and
        // listeners.
        if (init != null) {
            init.initLayout(view, customDialog);
        }
        return customDialog;
    }

    /**
     * 红包对话框：点x回调0（对话框已关闭），点"拆"回调1
     */
    public static void showRedEnvelopeDialogOption(Context context, String avatarUrl, String name, String content,
                                                   final OnAlertDialogOptionListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tool_red_envelope, null);
        final Dialog redDialog = new Dialog(context, R.style.dialog_tool_custom);
        redDialog.setContentView(view);
        ImageLoadUtil.displayCircleImage((ImageView) view.findViewById(R.id.dialog_tool_red_avatar), avatarUrl, R.drawable.ic_avatar_default);
        ((TextView) view.findViewById(R.id.dialog_tool_red_name)).setText(name);
        ((TextView) view.findViewById(R.id.dialog_tool_red_content)).setText(content);
        // The "chai" image is drawn in code as a filled oval in the dialog_tool_red_chai color.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(context.getResources().getColor(R.color.dialog_tool_red_chai));
        ChaiIv = (ImageView) view.findViewById(R.id.dialog_tool_red_chai);
        ChaiIv.setImageDrawable(circle);
        view.findViewById(R.id.dialog_tool_red_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so option 0 always arrives with the dialog
                // closed.
                redDialog.dismiss();
                if (listener != null) {
                    listener.onClickOption(0);
                }
            }
        });
        view.findViewById(R.id.dialog_tool_red_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping "open" leaves the dialog up; the caller must close it, for example
                // through the static dialog field.
                if (listener != null) {
                    listener.onClickOption(1);
                }
            }
        });
        // Overwrites any earlier red-envelope dialog reference without dismissing that dialog.
        dialog = redDialog;
        redDialog.show();
    }

    /**
     * A class rather than an interface, so callers override only onClickOption; the default does
     * nothing.
     */
    public static class OnAlertDialogOptionListener {
        protected void onClickOption(int position) {
        }
    }

    /**
     * Called once per showCustomLayoutDialog, with the inflated root view and the not yet shown
     * dialog.
     */
    public interface IDialogLayoutInit {
        void initLayout(View dialogView, Dialog dialog);
    }
}
