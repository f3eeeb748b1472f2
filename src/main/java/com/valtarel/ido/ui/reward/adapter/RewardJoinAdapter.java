/*
 * Shows a list of reward join entries in a RecyclerView: each row has the author's avatar, name
 * and time, the entry's words, a rounded video picture, its rank and its money amount. setData
 * copies the caller's list into a list the adapter owns and refreshes all rows. onBindViewHolder
 * fills a recycled holder and wires click targets. The user area and the video picture open
 * RewardPlayActivity with the media id and the order id. The rest of the row opens
 * RewardDetailsActivity with the order id only. The Context given to the constructor is used both
 * for the dp-to-pixel conversion and for starting those activities.
 */
package com.valtarel.ido.ui.reward.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.bean.reward.RewardJoin;
import com.valtarel.ido.ui.reward.RewardDetailsActivity;
import com.valtarel.ido.ui.reward.RewardPlayActivity;
import com.valtarel.ido.utils.DisplayUtil;
import com.valtarel.ido.utils.Formater;
import com.nostra13.universalimageloader.ImageLoadUtil;

import java.util.ArrayList;

public class RewardJoinAdapter extends RecyclerView.Adapter<RewardJoinAdapter.ViewHolder>{
    /**
     * The list object is created once and never replaced. getDatas hands out this same list, so a
     * caller that edits it changes the rows without any notify call.
     */
    private ArrayList<RewardJoin> rewardJoinList = new ArrayList<>();
    private Context context;

    public RewardJoinAdapter(Context context) {
        this.context=context;
    }

    public ArrayList<RewardJoin> getDatas() {
        return rewardJoinList;
    }

    /**
     * A null list is ignored and the current rows stay. An empty list clears every row.
     */
    public void setData(ArrayList<RewardJoin> list) {
        if (list != null) {
            rewardJoinList.clear();
            rewardJoinList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. Passing parent
        // still lets the layout's own parameters apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reward_join, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The entry is read into a final local so that the click listeners below can capture it.
        final RewardJoin rewardJoin=rewardJoinList.get(position);
        holder.tvJoinTitle.setText(rewardJoin.getWords());
        holder.ivRewardDetailAuthorIcon.setDefaultImageResId(R.drawable.ic_avatar_default);
        // The corner size is 32 dp, converted to pixels for this context by DisplayUtil.dip2px.
        holder.ivRewardDetailAuthorIcon.setRounded(DisplayUtil.dip2px(context, 32));
        holder.ivRewardDetailAuthorIcon.setImageUrl(rewardJoin.getPortrait(), AgileVolley.getImageLoader());
        holder.ivRewardDetailAuthorName.setText(rewardJoin.getNickname());
        holder.ivRewardDetailAuthorTiem.setText(Formater.formatDate(rewardJoin.getCreateTime()));
        // Concatenating with an empty string turns the rank into a String. setText therefore never
        // treats the number as a resource id.
        holder.tvJoinOrder.setText(""+rewardJoin.getRank());
        holder.tvJoinMoney.setText(rewardJoin.getMoney()+"元");
        String imagePath="http://"+rewardJoin.getVideoPictureUrl();
        ImageLoadUtil.displayRoundCornerImage(holder.rlayoutBgImg,imagePath,R.drawable.empty_qupai_photo,10,true,true);
        // Holders are reused for other positions, so the listeners are set again on every bind.
        // Each one captures the entry for the current position, not one from an earlier bind.
        holder.rlayoutUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RewardPlayActivity.class);
                // Both ids are sent as String extras, built with "" +, so the receiving screen has
                // to read them as strings.
                intent.putExtra("mediaId", "" + rewardJoin.getId());
                intent.putExtra("mediaOrderId", "" + rewardJoin.getMediaOrderId());
                context.startActivity(intent);
            }
        });
        holder.rlayoutBgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RewardPlayActivity.class);
                intent.putExtra("mediaId", "" + rewardJoin.getId());
                intent.putExtra("mediaOrderId", "" + rewardJoin.getMediaOrderId());
                context.startActivity(intent);
            }
        });
        // The whole row opens the details screen and passes only the order id, not the media id.
        holder.llayoutRewardJoinItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RewardDetailsActivity.class);
                intent.putExtra("mediaOrderId", "" + rewardJoin.getMediaOrderId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rewardJoinList == null ? 0 : rewardJoinList.size();
    }

    /**
     * The holder is an inner class, not a static one. Its fields are set by ButterKnife when the
     * constructor runs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.llayout_reward_join_item)
        View llayoutRewardJoinItem;
        @InjectView(R.id.iv_reward_detail_author_icon)
        NetworkImageView ivRewardDetailAuthorIcon;
        @InjectView(R.id.tv_reward_detail_author_name)
        TextView ivRewardDetailAuthorName;
        @InjectView(R.id.tv_reward_detail_time)
        TextView ivRewardDetailAuthorTiem;
        @InjectView(R.id.tv_join_title)
        TextView tvJoinTitle;
        @InjectView(R.id.iv_reward_join)
        ImageView rlayoutBgImg;
        @InjectView(R.id.tv_join_order)
        TextView tvJoinOrder;
        @InjectView(R.id.tv_join_money)
        TextView tvJoinMoney;
        @InjectView(R.id.rlayout_user)
        View rlayoutUser;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
