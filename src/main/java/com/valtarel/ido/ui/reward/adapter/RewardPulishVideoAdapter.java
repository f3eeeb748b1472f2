/*
 * Supplies the cells of a GridView that shows one reward order's videos. getView reuses cells
 * through an ImageHolder stored in the view tag, gives the first three positions their own badge
 * background and every later one a shared badge, labels each cell with its 1-based number and
 * loads the video's cover image. Tapping a cover opens RewardPlayActivity with that video's id and
 * its order id.
 */
package com.valtarel.ido.ui.reward.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtarel.ido.R;
import com.valtarel.ido.bean.reward.RewardPulish;
import com.valtarel.ido.ui.reward.RewardPlayActivity;
import com.valtarel.ido.utils.ViewUtils;
import com.nostra13.universalimageloader.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class RewardPulishVideoAdapter extends BaseAdapter {

    private List<RewardPulish.DynamicViewListBean> dynamicViewListBean = new ArrayList<RewardPulish.DynamicViewListBean>();
    private LayoutInflater inflater ;
    private Context context;

    public RewardPulishVideoAdapter(Context context,List<RewardPulish.DynamicViewListBean> dynamicViewList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The list is kept by reference, not copied, so changes to it show up here.
        this.dynamicViewListBean = dynamicViewList;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero cells.
        return dynamicViewListBean == null ? 0 : dynamicViewListBean.size();
    }

    @Override
    public Object getItem(int position) {
        return dynamicViewListBean == null ? null : dynamicViewListBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The local name hides the field, so the click listener below captures this position's
        // item.
        final RewardPulish.DynamicViewListBean dynamicViewListBean = this.dynamicViewListBean.get(position);

        ImageHolder holder;

        // A new cell is inflated only when none is passed in; a reused cell gets its holder back
        // from the tag.
        if(convertView == null){
            holder=new ImageHolder();
            convertView=inflater.inflate(R.layout.item_reward_pulish_video,null);
            holder.ivOrderImg=(ImageView)convertView.findViewById(R.id.iv_order_img);
            holder.ivOrderVideo=(ImageView)convertView.findViewById(R.id.iv_order_video);
            holder.tvOrderVideo=(TextView)convertView.findViewById(R.id.tv_order_video);
            convertView.setTag(holder);
        }else{
            holder = (ImageHolder)convertView.getTag();
        }

        // Positions 0, 1 and 2 each get their own badge; position 3 and above share one.
        if (position == 0){
            holder.ivOrderVideo.setBackgroundResource(R.drawable.icon_pulish_video_one);
        }else if (position == 1){
            holder.ivOrderVideo.setBackgroundResource(R.drawable.icon_pulish_video_two);
        }else if (position == 2){
            holder.ivOrderVideo.setBackgroundResource(R.drawable.icon_pulish_video_three);
        }else{
            holder.ivOrderVideo.setBackgroundResource(R.drawable.icon_pulish_video_other);
        }

        // Cells are numbered from 1, so position 0 shows "1".
        holder.tvOrderVideo.setText((position + 1 ) + "");

        ViewUtils.setImageSize(context,holder.ivOrderImg,0.19 );

        // Replaced on every call, so a reused cell opens the video now at its position.
        holder.ivOrderImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,RewardPlayActivity.class);
                intent.putExtra("mediaId",dynamicViewListBean.getId()+"");
                intent.putExtra("mediaOrderId",dynamicViewListBean.getMediaOrderId()+"");
                context.startActivity(intent);
            }
        });



        ImageLoadUtil.displayRoundCornerImage(holder.ivOrderImg,"http://"+dynamicViewListBean.getVideoPictureUrl(),
                R.drawable.empty_qupai_photo,10,true,true);

        return convertView;
    }


    class ImageHolder{
        private ImageView ivOrderImg;
        private ImageView ivOrderVideo;
        private TextView tvOrderVideo;
    }
}
