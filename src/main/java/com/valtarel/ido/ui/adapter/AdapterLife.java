/*
 * Renders list rows for HomeItemBean2 items in a RecyclerView. setData supplies the list and
 * refreshes it. onBindViewHolder fills each row from its item: it greys rows whose status is 0,
 * switches between scope and location fields by type, and shows or hides rows by comparing vipId
 * with the id given to the constructor. Tapping a row opens RewardDetailsActivity for type 1 or
 * OrderDetailActivity for type 2.
 */
package com.valtarel.ido.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valtarel.ido.R;
import com.valtarel.ido.bean.HomeItemBean2;
import com.valtarel.ido.ui.OrderDetailActivity;
import com.valtarel.ido.ui.reward.RewardDetailsActivity;
import com.nostra13.universalimageloader.ImageLoadUtil;

import java.util.List;
import java.util.regex.Pattern;

public class AdapterLife extends RecyclerView.Adapter<AdapterLife.ViewHolder> {


    private Context ctx;


    /**
     * Must be set through setData before the adapter is bound, since getItemCount and
     * onBindViewHolder read it without a null check.
     */
    protected List<HomeItemBean2> orders;
    /**
     * Compared as text with each item's vipId to reveal items reserved for this id.
     */
    private String id;

    public AdapterLife(Context ctx, String id) {
        this.ctx = ctx;
        this.id = id;
    }

    public void setData(List<HomeItemBean2> orders) {
        this.orders = orders;

        notifyDataSetChanged();
    }
    @Override
    public AdapterLife.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the RecyclerView does not supply layout parameters for the
        // item's root.
        View view = View.inflate(ctx, R.layout.item_life, null);
        return new AdapterLife.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterLife.ViewHolder holder, int position) {
        final HomeItemBean2 homeItemBean = orders.get(position);
        // Sex 1 gets the nan drawable; every other value, including 0, gets nv.
        if(1 == homeItemBean.sex){
            holder.imHeadSex.setImageResource(R.drawable.nan);
        }else{
            holder.imHeadSex.setImageResource(R.drawable.nv);
        }
        // Both branches set the same visibility, colours and drawables, so a recycled holder never
        // keeps the previous item's look.
        if (homeItemBean.getStatus() == 0) {
            holder.imCuoguo.setVisibility(View.VISIBLE);

            holder.tvContent.setTextColor(Color.parseColor("#999999"));
            holder.tvWeizhi.setTextColor(Color.parseColor("#999999"));
            holder.tvJuli.setTextColor(Color.parseColor("#999999"));

            holder.imJuli.setBackgroundResource(R.drawable.ic_weiweizhi);
            holder.imWeizhi.setBackgroundResource(R.drawable.ic_weidingei);

        } else {
            holder.tvContent.setTextColor(Color.parseColor("#666666"));
            holder.tvWeizhi.setTextColor(Color.parseColor("#666666"));
            holder.tvJuli.setTextColor(Color.parseColor("#666666"));
            holder.imCuoguo.setVisibility(View.INVISIBLE);
            holder.imJuli.setBackgroundResource(R.drawable.ic_juli);
            holder.imWeizhi.setBackgroundResource(R.drawable.ic_weizhi);
        }

        ImageLoadUtil.displayCircleImage(holder.imHeadHome, homeItemBean.getPortrait(), R.drawable.ic_avatar_default, true, true);
        // An image is shown only when the trimmed string has at least 10 characters; an empty or
        // short value such as "abc" hides the image view.
        String imgs = homeItemBean.getImgs().trim();
        if(imgs.equals("")){
            holder.imItemHome.setVisibility(View.GONE);
        }else if(imgs.length() < 10){
            holder.imItemHome.setVisibility(View.GONE);
        }else{
            holder.imItemHome.setVisibility(View.VISIBLE);
            ImageLoadUtil.displayImage(holder.imItemHome, imgs, R.drawable.empty_qupai_photo, true, true);
        }

        // Scope 1 reads "visible nearby"; any other value reads "visible nationwide".
        if(homeItemBean.getScope() == 1){
            holder.isShowarea.setText("周边可见");
        }else{
            holder.isShowarea.setText("全国可见");
        }

        // Type 1 rows show the scope label and icon and hide address and distance; all other types
        // show address and distance instead.
        if (homeItemBean.getType() == 1) {
            holder.tvWeizhi.setVisibility(View.GONE);
            holder.tvJuli.setVisibility(View.GONE);
            holder.imJuli.setVisibility(View.GONE);
            holder.imWeizhi.setVisibility(View.GONE);
            holder.isShowarea.setVisibility(View.VISIBLE);
            holder.imShowarea.setVisibility(View.VISIBLE);
        } else {
            holder.isShowarea.setVisibility(View.GONE);
            holder.imShowarea.setVisibility(View.GONE);
            holder.tvWeizhi.setVisibility(View.VISIBLE);
            holder.tvJuli.setVisibility(View.VISIBLE);
            holder.imJuli.setVisibility(View.VISIBLE);
            holder.imWeizhi.setVisibility(View.VISIBLE);
        }

        char[] chars = homeItemBean.getNickname().toCharArray();
        // 校验是否为字母
        Pattern p = Pattern.compile("[a-zA-Z]");
        if (chars.length > 0) {
            p.matcher("" + chars[0]);
        }

        // The nickname always goes to tvNameYw whatever its first character, and tvName stays
        // hidden.
        holder.tvNameYw.setVisibility(View.VISIBLE);
        holder.tvName.setVisibility(View.GONE);
        holder.tvNameYw.setText(homeItemBean.getNickname());

        holder.tvContent.setText(homeItemBean.getWords());
        holder.tvWeizhi.setText(homeItemBean.address);
        // Distance and money get their units appended; for example, a distance of 2.5 becomes "2.5
        // km" and a money value of 30 becomes "30元".
        holder.tvJuli.setText(homeItemBean.distance + " km");
        holder.tvPrice.setText(homeItemBean.getMoney() + "元");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View item) {
                System.out.println(id + "==id+view = " + homeItemBean.toString());
                // Only types 1 and 2 navigate, and a tap on any other type does nothing. Both ids
                // are turned into strings before being passed on.
                if (homeItemBean.getType() == 1) {
                    Intent intent = new Intent(ctx, RewardDetailsActivity.class);
                    intent.putExtra("mediaOrderId", "" + homeItemBean.getMediaOrderId());
                    ctx.startActivity(intent);
                } else if (homeItemBean.getType() == 2) {
                    OrderDetailActivity.startOrderDetailActivity(ctx, "" + homeItemBean.getOrderId(),1);
                }
            }
        });

        // A vipId of 0 marks a public item, shown with its creation time in grey on white. A vipId
        // equal to id shows the exclusive-task badge. Any other vipId hides the row with GONE,
        // though the row still counts in getItemCount. For id "42", vipId 42 becomes "42" and the
        // badge appears.
        if(homeItemBean.vipId == 0){
            holder.itemView.setVisibility(View.VISIBLE);
            holder.tvZhuanshu.setText(homeItemBean.createTimeStr);
            holder.tvZhuanshu.setTextColor(Color.parseColor("#666666"));
            holder.tvZhuanshu.setBackgroundColor(Color.parseColor("#ffffff"));

        }else if(id.equals("" + homeItemBean.vipId )){
            holder.itemView.setVisibility(View.VISIBLE);
            holder.tvZhuanshu.setText("专属任务");
            holder.tvZhuanshu.setTextColor(Color.parseColor("#ffffff"));
            holder.tvZhuanshu.setBackgroundResource(R.drawable.shape_zsrw);
        }else{
            holder.itemView.setVisibility(View.GONE);
        }
        holder.itemView.setTag(homeItemBean);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Its fields are filled by ButterKnife.inject in the constructor, through the generated
     * ViewHolder$$ViewInjector.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.im_head_home)
        ImageView imHeadHome;
        @InjectView(R.id.im_head_sex)
        ImageView imHeadSex;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_name_yw)
        TextView tvNameYw;
        @InjectView(R.id.tv_zhuanshu)
        TextView tvZhuanshu;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.im_item_home)
        ImageView imItemHome;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.tv_weizhi)
        TextView tvWeizhi;
        @InjectView(R.id.tv_juli)
        TextView tvJuli;
        @InjectView(R.id.isshowarea)
        TextView isShowarea;
        @InjectView(R.id.imshowarea)
        ImageView imShowarea;
        @InjectView(R.id.im_cuoguo)
        ImageView imCuoguo;
        @InjectView(R.id.im_juli)
        ImageView imJuli;
        @InjectView(R.id.im_weizhi)
        ImageView imWeizhi;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
