/*
 * Renders one finished order in the list of orders the user has taken. Order fields are bound
 * first. The member from getFadanren then fills the name, level badge, avatar (default resource,
 * 48dp rounding), sex icon and send count. Finally a grey status text is chosen from
 * getOrderRealStatus.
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

public class HistoryReceiveAdapter extends OrderAdapter {

    private static final String TAG = HistoryReceiveAdapter.class.getSimpleName();

    /**
     * Stores the list and type in the inherited fields; the Context argument is not kept.
     */
    public HistoryReceiveAdapter(List<Order> orders, Context ctx,int type) {
        this.datas = orders;
        this.type=type;
    }

    @Override
    public void bindViewHolder(OrderAdapter.ViewHolder holder, Order order, int position) {
        if (order != null) {
            order.getOrdernumber();
            String orderContent = order.getContent();
            String orderTime = order.getPublishtime();
            String orderMoney = order.getMoney();
            String orderAddress=order.getServiceaddress();
            holder.orderContentTv.setText(orderContent);
            holder.orderTimeTv.setText(CommonUtils.formatTime(orderTime));
            holder.orderAddressTv.setText(orderAddress);
            holder.orderMoneyTv.setText(CommonUtils.formatMoney(orderMoney));
            Member member = order.getFadanren();
            String username = member.getNikename();
            String userhead = member.getAvatarUrl();
            String usersex = member.getSex();
            holder.userNameTv.setText(username);
            if ("2".equals(member.getLevel())) {
                holder.vipIv.setVisibility(View.VISIBLE);
            } else {
                holder.vipIv.setVisibility(View.GONE);
            }
            holder.userHeadIv.setDefaultImageResId(R.drawable.ic_avatar_default);
            holder.userHeadIv.setRounded(DisplayUtil.dip2px(holder.userHeadIv.getContext(), 48));
            holder.userHeadIv.setImageUrl(userhead, AgileVolley.getImageLoader());
            //1男，2女
            if (TextUtils.isEmpty(usersex)) {
                holder.userSexIv.setVisibility(View.GONE);
            } else {
                holder.userSexIv.setVisibility(View.VISIBLE);
                if ("1".equals(usersex)) {
                    holder.userSexIv.setImageResource(R.drawable.nan);
                }
                if ("2".equals(usersex)) {
                    holder.userSexIv.setImageResource(R.drawable.nv);
                }
            }
            holder.hasSendCountTv.setText("成功发单" + member.getFadannumber() + "次");
            // The grey colour is set on every bind, so this list's status view shows color_858585
            // regardless of any colour set earlier.
            holder.orderStatusTv.setTextColor(holder.orderStatusTv.getContext().getResources().getColor(R.color.color_858585));
            // Codes 100, 101 and 102 are cancellation texts, and 4 and 5 each get their own text.
            // Every other value, for example 3, falls through to the generic ended text.
            int orderRealStatus = order.getOrderRealStatus();
            if (orderRealStatus == 100) {
                holder.orderStatusTv.setText("无人抢单，已取消");
            } else if (orderRealStatus == 101) {
                holder.orderStatusTv.setText("超时未付款，已取消");
            } else if (orderRealStatus == 102) {
                holder.orderStatusTv.setText("订单因纠纷，已取消");
            } else if (orderRealStatus == 4) {
                holder.orderStatusTv.setText("已验收，去评价");
            } else if (orderRealStatus == 5) {
                holder.orderStatusTv.setText("任务完成，订单已结束");
            } else {
                holder.orderStatusTv.setText("订单已结束");
            }
        } else {
            Log.e(TAG, "order is null");
        }
    }



}
