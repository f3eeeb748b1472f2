/*
 * Shows a list of HomeItemBean orders in a RecyclerView using two row layouts. The layout is
 * chosen per position by getItemViewType from the length of the order's image string.
 * onCreateViewHolder maps view type 1 to itemViewHolder and any other type to item2ViewHolder.
 * onBindViewHolder fills whichever holder it receives. The list arrives later through setData, so
 * the adapter shows nothing until then. Tapping a row opens the order detail screen for that
 * order's id.
 */
package com.valtarel.ido.ui.adapter;

import android.content.Context;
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
import com.valtarel.ido.bean.HomeItemBean;
import com.valtarel.ido.ui.OrderDetailActivity;
import com.litesuits.common.utils.DisplayUtil;

import java.util.List;

public class ReceiveOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context ctx;
    /**
     * This field is null until setData is called. getItemCount guards against that, so no other
     * method runs on a null list.
     */
    private List<HomeItemBean> orders;

    public ReceiveOrderAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * The list is kept by reference, and every row is redrawn, because notifyDataSetChanged gives
     * no finer change information.
     */
    public void setData(List<HomeItemBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets the layout without a picture. Any other value, not just 2, gets the
        // picture layout.
        RecyclerView.ViewHolder holder = null;
        //红色订单
        if (1 == viewType) {
            // This row is inflated without a parent, so its root layout params are not applied.
            // The other branch inflates against the parent with attachToRoot false, which keeps
            // its layout params while leaving attachment to the RecyclerView.
            View inflate = View.inflate(ctx, R.layout.item_home_hongd, null);
             holder = new ReceiveOrderAdapter.itemViewHolder(inflate);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home, parent, false);
             holder = new ReceiveOrderAdapter.item2ViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        //带图片地址的订单使用第二种布局
        HomeItemBean itemBean = orders.get(position);
        String imgs = itemBean.getImgs();
        // Strings shorter than 10 characters count as having no picture. An empty or 5-character
        // string gives type 1, while a 40-character URL gives type 2.
        if (imgs == null || imgs.length() < 10) {
            return 1;
        } else return 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type, decides which branch fills it. Both branches set
        // the same text fields, and only the picture branch loads imItemHome.
        final HomeItemBean bean = orders.get(position);
        if (holder instanceof itemViewHolder) {
            // getSex is compared as a number here. 1 selects nan, and every other value selects
            // nv.
            if (1 == bean.getSex()) {
                ((itemViewHolder) holder).imHeadSex.setImageResource(R.drawable.nan);
            } else {
                ((itemViewHolder) holder).imHeadSex.setImageResource(R.drawable.nv);
            }
            // Status 1 hides imCuoguo and every other value shows it. In the picture branch the
            // test is on 0 instead, so a status of 2 shows the marker here but hides it there.
            if (1 == bean.getStatus()) {
                ((itemViewHolder) holder).imCuoguo.setVisibility(View.INVISIBLE);
            } else {
                ((itemViewHolder) holder).imCuoguo.setVisibility(View.VISIBLE);
            }
            ((itemViewHolder) holder).imHeadHome.setRounded(DisplayUtil.dip2px(ctx, 70));
            ((itemViewHolder) holder).imHeadHome.setImageUrl(bean.getPortrait(), AgileVolley.getImageLoader());
            ((itemViewHolder) holder).tvName.setText(bean.getNickname());
            ((itemViewHolder) holder).tvContent.setText(bean.getWords());
            ((itemViewHolder) holder).tvPrice.setText(bean.getMoney() + "\n赏金");
        } else if (holder instanceof item2ViewHolder) {
            if (1 == bean.getSex()) {
                ((item2ViewHolder) holder).imHeadSex.setImageResource(R.drawable.nan);
            } else {
                ((item2ViewHolder) holder).imHeadSex.setImageResource(R.drawable.nv);
            }
            if (bean.getStatus() == 0) {
                ((item2ViewHolder) holder).imCuoguo.setVisibility(View.VISIBLE);
            } else {
                ((item2ViewHolder) holder).imCuoguo.setVisibility(View.INVISIBLE);
            }
            ((item2ViewHolder) holder).imHeadHome.setRounded(DisplayUtil.dip2px(ctx, 70));
            ((item2ViewHolder) holder).imHeadHome.setImageUrl(bean.getPortrait(), AgileVolley.getImageLoader());
            // This string is the same one getItemViewType checked, so it is at least 10 characters
            // long when it reaches this branch. It is passed unchanged as the image URL.
            String imgs = bean.getImgs();
            ((item2ViewHolder) holder).imItemHome.setImageUrl(imgs, AgileVolley.getImageLoader());
            ((item2ViewHolder) holder).tvName.setText(bean.getNickname());
            ((item2ViewHolder) holder).tvContent.setText(bean.getWords());
            ((item2ViewHolder) holder).tvPrice.setText(bean.getMoney() + "\n赏金");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id is turned into a string by concatenation and passed with a fixed
                // second argument of 1. bean is final so the click listener can capture it for
                // this row.
                OrderDetailActivity.startOrderDetailActivity(ctx, bean.getId()+"",1);
            }
        });
        // The bound order is stored as the row's tag, so code holding only the view can read it.
        holder.itemView.setTag(bean);
    }


    @Override
    public int getItemCount() {
        // Returns 0 before setData has been called, so the RecyclerView never asks for a position
        // from a null list.
        return orders == null ? 0 : orders.size();
    }

    /**
     * Holds the views of the order row without a picture. ButterKnife fills these six fields in
     * the constructor.
     */
    public class itemViewHolder extends RecyclerView.ViewHolder {


        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.im_head_home)
        NetworkImageView imHeadHome;
        @InjectView(R.id.im_head_sex)
        ImageView imHeadSex;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.im_cuoguo)
        ImageView imCuoguo;

        public itemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }


    }

    /**
     * Holds the views of the order row with a picture. It has the same fields as itemViewHolder
     * plus imItemHome for the order image.
     */
    public class item2ViewHolder extends RecyclerView.ViewHolder {


        @InjectView(R.id.im_item_home)
        NetworkImageView imItemHome;

        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.im_head_home)
        NetworkImageView imHeadHome;
        @InjectView(R.id.im_head_sex)
        ImageView imHeadSex;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.im_cuoguo)
        ImageView imCuoguo;

        public item2ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }


    }
}
