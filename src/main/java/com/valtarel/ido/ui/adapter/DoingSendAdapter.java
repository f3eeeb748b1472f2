/*
 * Renders one in-progress order in the list of orders the user has published. Common fields are
 * set first, and the user row and divider are made visible with a default avatar resource.
 * getStatus then decides what fills that row. Status 1 blanks it. Status 3 picks a payment-related
 * text and fills the row through showReceiverInfo from the member returned by getJiedanren. Any
 * other status sets only the common fields.
 */
package com.valtarel.ido.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.bean.Member;
import com.valtarel.ido.bean.Order;
import com.valtarel.ido.utils.CommonUtils;
import com.litesuits.common.utils.DisplayUtil;

import java.util.List;

public class DoingSendAdapter extends OrderAdapter {

    /**
     * Stores the list and type in the inherited fields; the Context argument is not kept.
     */
    public DoingSendAdapter(List<Order> orders, Context ctx,int type) {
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
            // The row and divider are forced visible on every bind, so their visibility never
            // carries over from an earlier bind.
            holder.userInfoLl.setVisibility(View.VISIBLE);
            holder.line1.setVisibility(View.VISIBLE);
            holder.userHeadIv.setDefaultImageResId(R.drawable.ic_avatar_default);
            int status = order.getStatus();
            if (status == 1) {//等待抢单
                // Status 1 clears every part of the user row. The avatar gets an empty URL, so no
                // member image is requested.
                holder.orderStatusTv.setText("等待抢单");
                holder.userHeadIv.setImageUrl("", AgileVolley.getImageLoader());
                holder.userSexIv.setVisibility(View.GONE);
                holder.hasSendCountTv.setText("");
                holder.userNameTv.setText("");
                holder.vipIv.setVisibility(View.GONE);
            } else if (status == 3) {
                // Within status 3, haspay 0 gives one text whatever the version. Paid orders split
                // on version 3. A cancel flag of 1 then replaces the text. Example: haspay 0,
                // version 3 and flag 0 show the unpaid text.
                int haspay = order.getHaspay();
                if (haspay == 0) {//没有支付
                    holder.orderStatusTv.setText("订单已被抢，请您付款");
                } else {
                    if (order.getVersion() == 3) {
                        holder.orderStatusTv.setText("您已选择议价单，请您付款");
                    } else {
                        holder.orderStatusTv.setText("订单已付款，请您验收");
                    }
                }
                if (order.getFromMemberAskCancel() == 1) {
                    holder.orderStatusTv.setText("您已取消订单，等待对方确认");
                }
                // Runs after the status text is settled and touches only the user row, never
                // orderStatusTv.
                showReceiverInfo(holder, order);
            }
        }
    }
    /**
     * Fills the user row from getJiedanren. A null member, or one whose id is 0, leaves the row as
     * the caller left it: visible, with only the default avatar resource set in this bind.
     */
    private void showReceiverInfo(OrderAdapter.ViewHolder holder, Order order) {
        Member recevierMember = order.getJiedanren();
        // 显示接单人信息
        if (recevierMember != null&&recevierMember.getId()!=0) {
            String username = recevierMember.getNikename();
            String headimgurl = recevierMember.getAvatarUrl();
            String sex = recevierMember.getSex();
            // When the URL is empty the default avatar is shown, and the avatar is not rounded
            // either.
            if (!TextUtils.isEmpty(headimgurl)) {
                holder.userHeadIv.setRounded(DisplayUtil.dip2px(holder.userHeadIv.getContext(), 48));
                holder.userHeadIv.setImageUrl(headimgurl, AgileVolley.getImageLoader());
            } else {
                holder.userHeadIv.setImageUrl("", AgileVolley.getImageLoader());
            }
            // The count comes from getJiedannumber, whereas the receive-side adapters show
            // getFadannumber for the member from getFadanren.
            holder.hasSendCountTv.setText("成功接单" + recevierMember.getJiedannumber() + "次");
            holder.userNameTv.setText(username);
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
