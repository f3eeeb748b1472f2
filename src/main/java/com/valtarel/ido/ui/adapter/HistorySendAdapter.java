/*
 * Renders one finished order in the list of orders the user has published. After the common
 * fields, it forces the user row visible with a default avatar resource and greys the status text.
 * It then branches on getOrderRealStatus. Code 100 blanks the user row. Every other code fills the
 * row through showReceiverInfo from the member returned by getJiedanren, and sets its own status
 * text. The status text and the row use different views, so their order within a branch does not
 * change the result.
 */
package com.valtarel.ido.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.bean.Member;
import com.valtarel.ido.bean.Order;
import com.valtarel.ido.utils.CommonUtils;
import com.litesuits.common.utils.DisplayUtil;

import java.util.List;

public class HistorySendAdapter extends OrderAdapter {

    private static final String TAG = HistorySendAdapter.class.getSimpleName();

    /**
     * Stores the list and type in the inherited fields; the Context argument is not kept.
     */
    public HistorySendAdapter(List<Order> orders, Context ctx,int type) {
        this.datas = orders;
        this.type=type;
    }

    @Override
    public void bindViewHolder(OrderAdapter.ViewHolder holder, Order order, int position) {
        if (order != null) {
            order.getOrdernumber();
            String orderMoney = order.getMoney();
            String orderContent = order.getContent();
            String orderTime = order.getPublishtime();
            String orderAddress=order.getServiceaddress();
            holder.orderMoneyTv.setText(CommonUtils.formatMoney(orderMoney));
            holder.orderContentTv.setText(orderContent);
            holder.orderTimeTv.setText(CommonUtils.formatTime(orderTime));
            holder.orderAddressTv.setText(orderAddress);
            // The row and divider are made visible before branching, so code 100 still shows the
            // row, just emptied.
            holder.userInfoLl.setVisibility(View.VISIBLE);
            holder.line1.setVisibility(View.VISIBLE);
            holder.userHeadIv.setDefaultImageResId(R.drawable.ic_avatar_default);
            holder.orderStatusTv.setTextColor(holder.orderStatusTv.getContext().getResources().getColor(R.color.color_858585));
            int orderRealStatus = order.getOrderRealStatus();
            // Code 100 has no member to show. The avatar gets an empty URL, the name and count are
            // cleared, and the sex icon and badge are hidden.
            if (orderRealStatus == 100) {
                holder.orderStatusTv.setText("无人抢单，已取消");
                holder.userHeadIv.setImageUrl("", AgileVolley.getImageLoader());
                holder.userSexIv.setVisibility(View.GONE);
                holder.hasSendCountTv.setText("");
                holder.userNameTv.setText("");
                holder.vipIv.setVisibility(View.GONE);
            } else if (orderRealStatus == 101) {
                showReceiverInfo(holder, order);
                holder.orderStatusTv.setText("超时未付款，已取消");
            } else if (orderRealStatus == 102) {
                showReceiverInfo(holder, order);
                holder.orderStatusTv.setText("订单因纠纷，已取消");
            } else if (orderRealStatus == 4) {
                holder.orderStatusTv.setText("已验收，去评价");
                showReceiverInfo(holder, order);
            } else if (orderRealStatus == 5) {
                holder.orderStatusTv.setText("任务完成，订单已结束");
                showReceiverInfo(holder, order);
            } else {
                showReceiverInfo(holder, order);
                holder.orderStatusTv.setText("订单已结束");
            }
        } else {
            Log.e(TAG, "order is null");
        }
    }

    /**
     * Uses the same guard as DoingSendAdapter's version: a null member or id 0 leaves the row
     * untouched. Unlike that version, rounding is set before the URL check, so it applies even
     * when the URL is empty.
     */
    private void showReceiverInfo(OrderAdapter.ViewHolder holder, Order order) {
        Member recevierMember = order.getJiedanren();
        // 显示接单人信息
        if (recevierMember != null&&recevierMember.getId()!=0) {
            String username = recevierMember.getNikename();
            String headimgurl = recevierMember.getAvatarUrl();
            String sex = recevierMember.getSex();
            holder.userHeadIv.setRounded(DisplayUtil.dip2px(holder.userHeadIv.getContext(), 48));
            if (!TextUtils.isEmpty(headimgurl)) {
                holder.userHeadIv.setImageUrl(headimgurl, AgileVolley.getImageLoader());
            } else {
                holder.userHeadIv.setImageUrl("", AgileVolley.getImageLoader());
            }

            // The count comes from getJiedannumber, whereas the receive-side adapters show
            // getFadannumber.
            holder.hasSendCountTv.setText("成功接单" + recevierMember.getJiedannumber() + "次");
            holder.userNameTv.setText(username);
            // The badge shows only for level "2"; null or any other value hides it.
            if ("2".equals(recevierMember.getLevel())) {
                holder.vipIv.setVisibility(View.VISIBLE);
            } else {
                holder.vipIv.setVisibility(View.GONE);
            }
            //1男，2女
            if (TextUtils.isEmpty(sex)) {
                holder.userSexIv.setVisibility(View.GONE);
            } else {
                holder.userSexIv.setVisibility(View.VISIBLE);
                if ("1".equals(sex)) {
                    holder.userSexIv.setImageResource(R.drawable.nan);
                }
                if ("2".equals(sex)) {
                    holder.userSexIv.setImageResource(R.drawable.nv);
                }
            }
        }
    }

}
