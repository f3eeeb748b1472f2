/*
 * Shows a list of reward entries as cards holding the poster's avatar, nickname, amount, text and
 * first image. setData replaces the held list and refreshes, and onBindViewHolder fills each card
 * from its RewardDetail. A card click opens RewardDetailsActivity with the entry id as a string
 * extra. Views reach the holder through ButterKnife injection.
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
import com.valtarel.ido.bean.reward.RewardDetail;
import com.valtarel.ido.ui.reward.RewardDetailsActivity;
import com.valtarel.ido.utils.DisplayUtil;
import com.nostra13.universalimageloader.ImageLoadUtil;

import java.util.ArrayList;

/***
 * 我的悬赏adapter
 * */
public class RewardCollectAdatper extends RecyclerView.Adapter<RewardCollectAdatper.ViewHolder> {
    private Context context;
    private ArrayList<RewardDetail> rewardCollectList=new ArrayList<>();
    public RewardCollectAdatper(Context ctx){
        this.context=ctx;
    }
    /**
     * Returns the adapter's own list, not a copy, so outside changes alter what is shown without
     * any notify call.
     */
    public ArrayList<RewardDetail> getDatas(){
        return rewardCollectList;
    }
    /**
     * A null list is ignored and keeps the current items; any other list, even an empty one,
     * replaces them.
     */
    public void setData(ArrayList<RewardDetail> list){
        if (list!=null){
            rewardCollectList.clear();
            this.rewardCollectList.addAll(list);
            notifyDataSetChanged();
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View myReward = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_collect, parent, false);
        return new ViewHolder(myReward);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RewardDetail rewardDetail=rewardCollectList.get(position);
        holder.tvUserName.setText(rewardDetail.getNickname());
        // The avatar corner radius is 30 dp converted to pixels for this device.
        holder.ivHeadImg.setRounded(DisplayUtil.dip2px(context,30));
        holder.ivHeadImg.setImageUrl(rewardDetail.getPortrait(), AgileVolley.getImageLoader());
        // The amount is shown with a yuan suffix, for example 50 becomes "50元".
        holder.tvCollectMoney.setText(rewardDetail.getMoney()+"元");
        holder.tvCollectContent.setText(rewardDetail.getWords());
        // Imgs holds comma-separated URLs and only the first is shown: "a.jpg,b.jpg" shows a.jpg,
        // and a value with no comma is used whole.
        ImageLoadUtil.displayImage(holder.ivBgImage, rewardDetail.getImgs().split(",")[0], R.drawable.empty_qupai_photo, true, true);
        holder.listItemCollectCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,RewardDetailsActivity.class);
                // The id is sent as a String under "mediaOrderId", so the receiving activity must
                // read a String extra.
                intent.putExtra("mediaOrderId",""+rewardDetail.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rewardCollectList==null?0:rewardCollectList.size();
    }
    public class ViewHolder extends  RecyclerView.ViewHolder{
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @InjectView fields below from itemView through the matching ViewInjector.
            ButterKnife.inject(this,itemView);
        }
        @InjectView(R.id.list_item_collect_card) View listItemCollectCard;
        @InjectView(R.id.iv_head_img) NetworkImageView ivHeadImg;
        @InjectView(R.id.tv_user_name) TextView tvUserName;
        @InjectView(R.id.tv_collect_content) TextView tvCollectContent;
        @InjectView(R.id.tv_collect_money) TextView tvCollectMoney;
        @InjectView(R.id.iv_bg_image) ImageView ivBgImage;
    }
}
