/*
 * Fills one row of a lost-order list from a LostOrder. It shows the order's content, time, address
 * and money, then the publisher's nickname, level badge, round avatar, sex icon and publish count,
 * plus a fixed status text. Only bindViewHolder is supplied here; the row layout, the ViewHolder
 * and formatDate come from BaseLostOrderAdapter. CommonUtils turns the raw time and money strings
 * into display text.
 */
package com.valtarel.ido.ui.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.bean.LostMember;
import com.valtarel.ido.bean.LostOrder;
import com.valtarel.ido.bean.MemberStat;
import com.valtarel.ido.utils.CommonUtils;
import com.litesuits.common.utils.DisplayUtil;

public class LostOrderAdapter extends BaseLostOrderAdapter {
    private static final String TAG = LostOrderAdapter.class.getSimpleName();


    @Override
    public void bindViewHolder(BaseLostOrderAdapter.ViewHolder holder, LostOrder order, int position) {
        // A null order sets nothing and only logs an error, so the recycled row keeps whatever it
        // last showed. The time goes through formatDate and then CommonUtils.formatTime. The money
        // is turned into a string by concatenating it with "" before formatMoney sees it.
        if (order != null) {
            //订单号
            String orderNumber = order.getOrderNumber();
            //发布内容
            String orderContent = order.getPublishContent();
            //发布时间
            String orderTime = formatDate(order.getPublishTime());
            //金额
            String orderMoney = "" + order.getMoney();

            //地址
            String orderAddress = order.getAddress();

            //订单内容
            holder.orderContentTv.setText(orderContent);
            //订单时间
            holder.orderTimeTv.setText(CommonUtils.formatTime(orderTime));
            //订单地址
            holder.orderAddressTv.setText(orderAddress);
            //订单金额
            holder.orderMoneyTv.setText(CommonUtils.formatMoney(orderMoney));
            //订单发布者
            LostMember member = order.getMember();

            //用户昵称
            String username = member.getNickName();
            //用户头像
            String userhead = member.getAvatarUrl();
            //用户性别
            String usersex = member.getSex();

            //设置用户昵称
            holder.userNameTv.setText(username);
            //用户是否为VIP，不是VIP则隐藏图标
            if ("2".equals(member.getLevel())) {
                // Any level other than "2", including null, hides the icon. Both branches set the
                // visibility, so a recycled row never keeps the previous member's badge state.
                holder.vipIv.setVisibility(View.VISIBLE);
            } else {
                holder.vipIv.setVisibility(View.GONE);
            }

            //显示头像
            holder.userHeadIv.setDefaultImageResId(R.drawable.ic_avatar_default);

            // The rounding value is 48 dp converted to pixels for the screen density; on a
            // density-2.0 screen, for example, that is 96 px.
            holder.userHeadIv.setRounded(DisplayUtil.dip2px(holder.userHeadIv.getContext(),48f));
            // The default avatar set just above is what the view shows while this URL loads.
            holder.userHeadIv.setImageUrl(userhead, AgileVolley.getImageLoader());

            //显示性别
            if (TextUtils.isEmpty(usersex)) {
                // A null or empty sex value hides the icon completely.
                holder.userSexIv.setVisibility(View.GONE);
            } else {
                holder.userSexIv.setVisibility(View.VISIBLE);
                // Values other than "1" or "2" leave the icon visible with whatever image it
                // already had.
                if ("1".equals(usersex)) {
                    holder.userSexIv.setImageResource(R.drawable.nan);
                }
                if ("2".equals(usersex)) {
                    holder.userSexIv.setImageResource(R.drawable.nv);
                }
            }
            //发单信息
            MemberStat memberStat = order.getMemberStat();
            // Stays 0 when the stat or its total is absent. The null check on getTotalPublish
            // comes before the assignment because unboxing a null would throw.
            int publishCount = 0;
            if (memberStat != null && memberStat.getTotalPublish() != null) {
                publishCount = memberStat.getTotalPublish();
            }
            holder.hasSendCountTv.setText("成功发单" + publishCount + "次");
            //订单状态
            holder.orderStatusTv.setText("订单已错过");
        } else {
            // Uses the class's simple name as the log tag.
            Log.e(TAG, "order is null");
        }
    }
}
