/*
 * Lists at most two assessment records as rows of item_goldpj, each showing a member's avatar,
 * name, sex icon, comment time and comment text. For each record it takes the member from
 * guzhumes, or from huobaomes when that is null. It picks the to-person or the from-person set of
 * comment fields depending on whether frommemberid is empty.
 */
package com.valtarel.ido.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.bean.AssessRecordBean;
import com.valtarel.ido.bean.Member;
import com.litesuits.common.utils.DisplayUtil;

import java.util.List;

public class GoldPjAdapter extends BaseAdapter {

    private List<AssessRecordBean> orders;
    private int mType=1;

    public GoldPjAdapter(List<AssessRecordBean> orders,int type) {
        this.orders = orders;
        this.mType=type;
    }

    // 最多显示两条评价
    @Override
    public int getCount() {
        // Sizes 0 and 1 are returned as they are, and anything larger is capped. For example, 5
        // records give 2, so only positions 0 and 1 reach getView.
        if (orders.size() <= 1) {
            return orders.size();
        }
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call without using convertView, and its views are then
        // found by id on that fresh row.
        View itemView = View.inflate(parent.getContext(), R.layout.item_goldpj, null);
        AssessRecordBean order = orders.get(position);
        // Each record needs at least one of guzhumes or huobaomes, because fadanren is
        // dereferenced below without a check.
        Member fadanren = order.guzhumes;
        if (fadanren==null){
            fadanren=order.huobaomes;
        }
        String tradeTime = "";
        String commentStar = "";
        String commentContent = "";
        // A non-empty frommemberid selects the time, star and content fields ending in toperson.
        // An empty or null one selects those ending in fromperson.
        if (!TextUtils.isEmpty(order.frommemberid)) {
            tradeTime = order.commenttimetoperson;
            commentStar = order.commentstartoperson;
            commentContent = order.commentcontenttoperson;
        } else {
            tradeTime = order.commenttimefromperson;
            commentStar = order.commentstarfromperson;
            commentContent = order.commentcontentfromperson;
        }
        String commentPerson =fadanren.getNikename();
        NetworkImageView userHeadIv = (NetworkImageView) itemView.findViewById(R.id.userHeadIv);
        TextView userNameTv = (TextView) itemView.findViewById(R.id.userNameTv);
        TextView commentTv = (TextView) itemView.findViewById(R.id.commentTv);
        TextView tradeTimeTv = (TextView) itemView.findViewById(R.id.tradeTimeTv);
        ImageView userSexIv = (ImageView) itemView.findViewById(R.id.userSexIv);
        userHeadIv.setDefaultImageResId(R.drawable.ic_avatar_default);
        //默认圆角48
        userHeadIv.setRounded(DisplayUtil.dip2px(parent.getContext(),48));
        // The avatar URL is set only when it is non-empty; otherwise only the default resource set
        // above applies.
        if (!TextUtils.isEmpty(fadanren.getAvatarUrl())){
            userHeadIv.setImageUrl(fadanren.getAvatarUrl(), AgileVolley.getImageLoader());
        }
        userNameTv.setText(commentPerson);
        //1男，2女
        if (TextUtils.isEmpty(fadanren.getSex())){
            userSexIv.setVisibility(View.GONE);
        }else{
            userSexIv.setVisibility(View.VISIBLE);
            if ("1".equals(fadanren.getSex())){
                userSexIv.setImageResource(R.drawable.nan);
            }
            if ("2".equals(fadanren.getSex())){
                userSexIv.setImageResource(R.drawable.nv);
            }
        }
        tradeTimeTv.setText(tradeTime);
        commentTv.setText(commentContent);
        return itemView;
    }
}
