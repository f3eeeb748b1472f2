/*
 * Renders one in-progress order in the list of orders the user has taken, as an OrderAdapter
 * subclass that supplies only bindViewHolder. Binding first copies the order's money, content,
 * time and address. It then fills the user row from the member returned by getFadanren: name,
 * level badge, rounded avatar, sex icon and send count. Last, it picks one status text from the
 * payment flag, the order version and the cancel-request flag.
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

public class DoingReceiveAdapter extends OrderAdapter {

    private static final String TAG = DoingReceiveAdapter.class.getSimpleName();

    /**
     * Stores the list and type in fields inherited from OrderAdapter; the Context argument is not
     * kept.
     */
    public DoingReceiveAdapter(List<Order> orders, Context ctx,int type) {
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
            holder.orderAddressTv.setText(orderAddress);//订单地址
            Member member = order.getFadanren();
            String username = member.getNikename();
            String userhead = member.getAvatarUrl();
            String usersex = member.getSex();
            holder.userNameTv.setText(username);
            // Only level "2" shows the badge. Any other value, including null, hides it, because
            // the literal is the receiver of equals.
            if ("2".equals(member.getLevel())) {
                holder.vipIv.setVisibility(View.VISIBLE);
            } else {
                holder.vipIv.setVisibility(View.GONE);
            }
            // The 48dp radius is converted to pixels for the holder's display density before the
            // avatar URL is set.
            holder.userHeadIv.setRounded(DisplayUtil.dip2px(holder.userHeadIv.getContext(), 48));
            holder.userHeadIv.setImageUrl(userhead, AgileVolley.getImageLoader());
            holder.hasSendCountTv.setText("成功发单" + member.getFadannumber() + "次");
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
            // Status text is chosen in three steps. Version 3 gives the same text whether or not
            // haspay is 0. Otherwise haspay 0 and non-zero give different texts. Last, a cancel
            // flag of 1 overwrites whichever text was set. Example: haspay 1, version 2 and flag 1
            // end with the cancel-request text.
            int haspay = order.getHaspay();
            if (haspay == 0) {
                //没有支付
                if (order.getVersion() == 3) {
                    holder.orderStatusTv.setText("等待对方付款议价");
                } else {
                    holder.orderStatusTv.setText("您已抢单，等待对方付款");
                }
            } else {
                if (order.getVersion() == 3) {
                    holder.orderStatusTv.setText("等待对方付款议价");
                } else {
                    holder.orderStatusTv.setText("对方已付款,任务进行中");
                }
            }
            if (order.getFromMemberAskCancel() == 1) {
                holder.orderStatusTv.setText("对方请求取消订单");
            }
        } else {
            Log.e(TAG, "order is null");
        }
    }

}
