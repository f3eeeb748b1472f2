/*
 * A full-width PopupWindow shown at the bottom of a parent view. It has share, report and cancel
 * rows, plus a header line when flag is true. The constructor builds the share Intent and the
 * report parameters up front and captures them in the row click handlers, and every row dismisses
 * the popup first. Reporting sends one request through the shared AgileVolley queue and shows the
 * outcome as a toast on the stored Activity.
 */
package com.valtarel.ido.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.api.RewardApi;
import com.valtarel.ido.bean.reward.RewardDetail;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.common.ShareActivity;
import com.valtarel.ido.utils.DisplayUtil;
import com.valtarel.ido.utils.ToastUtil;

/**
 * 悬赏详情页和视频播放页底部的菜单：分享、举报、取消。
 * flag为true时是发布视频成功后的分享提示。
 */
public class CommonPopWinMenu extends PopupWindow {

    private static final String SHARE_TITLE = "我干，一款派活接活神器！";
    private static final String SHARE_LINK = "http://m.example-app.example/pc/?url=/88/69/p273666462a14ab&";
    private static final String DEFAULT_IMAGE = "http://a.example-app.example/uploads/u=2640391802,3679448217&fm=58.jpeg";

    /**
     * Starts the share screen and receives report toasts; it is kept apart from the Context used
     * to build the views.
     */
    private Activity activity;

    /**
     * @param fromDetail true举报悬赏（mediaOrderId），false举报视频（mediaId）
     */
    public CommonPopWinMenu(Context context, boolean flag, Activity activity, String imageUrl, RewardDetail rewardDetail,
                            String nickname, boolean fromDetail, String mediaOrderId, String memberId, String mediaId) {
        super(context);
        this.activity = activity;
        int dp = DisplayUtil.dip2px(context, 1);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (flag) {
            TextView title = item(context, "发布成功，分享给好友一起来参与吧", "#999999");
            title.setTextSize(14);
            root.addView(title, new LinearLayout.LayoutParams(-1, 44 * dp));
        }

        final Intent share = new Intent(activity, ShareActivity.class);
        share.putExtra("title", SHARE_TITLE);
        String content;
        // Share text prefers the detail's words. Otherwise it names the nickname when one is
        // present and picks reward or video wording from fromDetail.
        if (rewardDetail != null && !TextUtils.isEmpty(rewardDetail.getWords())) {
            content = rewardDetail.getWords();
        } else {
            content = (TextUtils.isEmpty(nickname) ? "" : nickname + "的") + (fromDetail ? "悬赏，快来参与吧！" : "悬赏视频，快来围观吧！");
        }
        share.putExtra("content", content);
        String image = imageUrl;
        // With no imageUrl, the first entry of the detail's comma-separated image list is used, so
        // "a.jpg,b.jpg" gives a.jpg.
        if (TextUtils.isEmpty(image) && rewardDetail != null && !TextUtils.isEmpty(rewardDetail.getImgs())) {
            image = rewardDetail.getImgs().split(",")[0];
        }
        if (TextUtils.isEmpty(image)) {
            image = DEFAULT_IMAGE;
        } else if (!image.startsWith("http")) {
            image = "http://" + image;
        }
        share.putExtra("imgUrl", image);
        share.putExtra("linkUrl", SHARE_LINK);
        addRow(root, item(context, "分享给好友", "#333333"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                CommonPopWinMenu.this.activity.startActivity(share);
            }
        });

        // The report type is "1" with mediaOrderId for a reward detail and "2" with mediaId for a
        // video; the other id is unused.
        final String reportType = fromDetail ? "1" : "2";
        final String reportId = fromDetail ? mediaOrderId : mediaId;
        addRow(root, item(context, fromDetail ? "举报该悬赏" : "举报该视频", "#333333"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                report(reportType, reportId);
            }
        });
        addRow(root, item(context, "取消", "#999999"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, together with the background drawable set below, let
        // the back key and taps outside dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private void report(String type, String id) {
        AgileVolley.getRequestQueue().add(RewardApi.getRewardReport(type, id, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                // A status of 1 counts as success; any other status shows the server's info text.
                ToastUtil.show(activity, response.status == 1 ? "举报成功，我们会尽快处理" : response.info);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show(activity, "举报失败，请稍后再试");
            }
        }));
    }

    /**
     * Each row is preceded by a 1 px divider, so the first row also has a line above it; every row
     * is 50 dp tall.
     */
    private static void addRow(LinearLayout root, TextView row, View.OnClickListener listener) {
        Context context = root.getContext();
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        root.addView(line, new LinearLayout.LayoutParams(-1, 1));
        row.setOnClickListener(listener);
        root.addView(row, new LinearLayout.LayoutParams(-1, DisplayUtil.dip2px(context, 50)));
    }

    private static TextView item(Context context, String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor(color));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void show(View parent) {
        // Anchored to the bottom of the parent's window with no offset.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
