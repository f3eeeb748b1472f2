/*
 * Shows a ranked list of reward orders through a BaseAdapter. setData replaces the rows and stores
 * the flag. addData appends a further batch to the end. getView reuses an ItemHolder that it keeps
 * as the row view's tag, so the findViewById lookups run once for each inflated view. It then
 * fills the rank badge and label from the row position, fills the money, name and like count from
 * the item, and loads the video picture and the round avatar. The like icon comes from
 * getLikedIcon. Four views in each row open RewardPlayActivity for that item.
 */
package com.valtarel.ido.ui.reward.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.bean.reward.RewardOrderList;
import com.valtarel.ido.ui.reward.RewardPlayActivity;
import com.litesuits.common.utils.DisplayUtil;
import com.nostra13.universalimageloader.ImageLoadUtil;

import java.util.ArrayList;

public class RewardOrderAdapter extends BaseAdapter {
    /**
     * When true, getView hides the rank badge, and when false it shows the badge. getView unboxes
     * this value, so setData has to run before the list draws any row.
     */
    private Boolean flag;
    private ArrayList<RewardOrderList> rewardOrderList = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;

    public RewardOrderAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The flag is stored even when the list is null. In that case the old rows stay unchanged and
     * notifyDataSetChanged is not called.
     */
    public void setData(ArrayList<RewardOrderList> list, Boolean flag) {
        this.flag = flag;
        if (list != null) {
            rewardOrderList.clear();
            rewardOrderList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Adds rows after the existing ones without clearing them. A null or empty batch changes
     * nothing and triggers no refresh.
     */
    public void addData(ArrayList<RewardOrderList> mDatas) {
        if (mDatas != null && mDatas.size() > 0) {
            rewardOrderList.addAll(mDatas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return rewardOrderList == null ? 0 : rewardOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        return rewardOrderList == null ? null : rewardOrderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids do not follow an item when the rows are replaced
        // or shifted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RewardOrderList rewardOrderItem = rewardOrderList.get(position);
        ItemHolder holder = null;
        // A new row is inflated and its child views are found once and cached in a holder stored
        // as the tag. A reused row gets its holder back from the tag.
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = inflater.inflate(R.layout.item_reward_video, null);
            holder.llayoutRewardVideo = convertView.findViewById(R.id.llayout_reward_video);
            holder.rlayoutItemVideosImage = convertView.findViewById(R.id.rlayout_item_videos_card_image);
            holder.rlayoutOrderBgImg = convertView.findViewById(R.id.rlayout_order_bg_img);
            holder.ivTitleOrder = (TextView) convertView.findViewById(R.id.iv_title_order);
            holder.ivHeadImg = (NetworkImageView) convertView.findViewById(R.id.iv_head_img);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.tvLikeNumber = (TextView) convertView.findViewById(R.id.tv_like_number);
            holder.videosCardImgs = (ImageView) convertView.findViewById(R.id.iv_item_videos_card_image);
            holder.ibPlayIcon = (ImageView) convertView.findViewById(R.id.ib_play_icon);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            holder.ivLove = (ImageView) convertView.findViewById(R.id.iv_love);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // The visibility is set in both branches because a reused row may still carry the state
        // from its previous position.
        if (flag) {
            holder.rlayoutOrderBgImg.setVisibility(View.GONE);
        } else {
            holder.rlayoutOrderBgImg.setVisibility(View.VISIBLE);
        }
        // Positions 0, 1 and 2 get their own badge drawables, and every later position shares
        // icon_order_other. For example, position 4 gets icon_order_other and the label NO.5.
        if (position == 0) {
            holder.rlayoutOrderBgImg.setBackgroundResource(R.drawable.icon_order_one);
        } else if (position == 1) {
            holder.rlayoutOrderBgImg.setBackgroundResource(R.drawable.icon_order_two);
        } else if (position == 2) {
            holder.rlayoutOrderBgImg.setBackgroundResource(R.drawable.icon_order_three);
        } else {
            holder.rlayoutOrderBgImg.setBackgroundResource(R.drawable.icon_order_other);
        }
        // The label is 1-based, so position 0 reads NO.1. The label comes from the row's place in
        // the list, not from a rank field on the item.
        holder.ivTitleOrder.setText("NO." + (position + 1));
        holder.tvMoney.setText("￥" + rewardOrderItem.getMoney());
        holder.tvUserName.setText(rewardOrderItem.getNickname());
        holder.tvLikeNumber.setText("" + rewardOrderItem.getPraise());
        ImageLoadUtil.displayBackgroundImage(holder.videosCardImgs,
                "http://" + rewardOrderItem.getVideoPictureUrl(), R.drawable.empty_qupai_photo);
        // The avatar corner size is 30 dp, converted to pixels by DisplayUtil.dip2px.
        holder.ivHeadImg.setRounded(DisplayUtil.dip2px(context, 30));
        holder.ivHeadImg.setImageUrl(rewardOrderItem.getPortrait(), AgileVolley.getImageLoader());
        // This listener and the next three, on the row, the image frame, the picture and the play
        // icon, all start the same play screen with the same two String extras. They are set again
        // on every call because rows are reused.
        holder.llayoutRewardVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RewardPlayActivity.class);
                intent.putExtra("mediaId", "" + rewardOrderItem.getId());
                intent.putExtra("mediaOrderId", "" + rewardOrderItem.getMediaOrderId());
                context.startActivity(intent);
            }
        });
        holder.rlayoutItemVideosImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RewardPlayActivity.class);
                intent.putExtra("mediaId", "" + rewardOrderItem.getId());
                intent.putExtra("mediaOrderId", "" + rewardOrderItem.getMediaOrderId());
                context.startActivity(intent);
            }
        });
        holder.videosCardImgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RewardPlayActivity.class);
                intent.putExtra("mediaId", "" + rewardOrderItem.getId());
                intent.putExtra("mediaOrderId", "" + rewardOrderItem.getMediaOrderId());
                context.startActivity(intent);
            }
        });
        holder.ibPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RewardPlayActivity.class);
                intent.putExtra("mediaId", "" + rewardOrderItem.getId());
                intent.putExtra("mediaOrderId", "" + rewardOrderItem.getMediaOrderId());
                context.startActivity(intent);
            }
        });
        // A praised value of 0 shows the not-liked icon, and any other value shows the liked icon.
        if (rewardOrderItem.getHasPraised() == 0) {
            holder.ivLove.setImageDrawable(getLikedIcon(false));
        } else {
            holder.ivLove.setImageDrawable(getLikedIcon(true));
        }
        return convertView;
    }

    /**
     * 根据是否喜欢获得对应的drawable
     */
    private Drawable getLikedIcon(boolean isLike) {
        // Picks the liked or not-liked drawable from the context's resources.
        Drawable drawable = null;
        if (isLike) {
            drawable = context.getResources().getDrawable(R.drawable.icon_yes_like);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.icon_no_like);
        }
        // Sets the bounds to the drawable's minimum size, starting at 0,0. For example, a minimum
        // of 48 by 24 gives bounds from (0,0) to (48,24).
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Holds the views of one inflated row so that a reused row skips findViewById. One holder is
     * attached to each row view as its tag.
     */
    public class ItemHolder {
        private ImageView videosCardImgs;
        private View llayoutRewardVideo;
        private View rlayoutItemVideosImage;
        /**
         * This is the rank badge view: its background is chosen by position, and its visibility by
         * the flag.
         */
        private View rlayoutOrderBgImg;
        private TextView ivTitleOrder;
        private TextView tvUserName;
        private ImageView ibPlayIcon;
        private TextView tvLikeNumber;
        private TextView tvMoney;
        private NetworkImageView ivHeadImg;
        /**
         * 喜欢按钮
         */
        private ImageView ivLove;
    }
}
