/*
 * Base RecyclerView adapter for order lists. It inflates adapter_item_order1 rows and, for each
 * Order, sets the tap-through to the detail screen, the VIP-order badge and the iv_tu marker. It
 * then hands the row to the subclass's bindViewHolder for everything else. Subclasses supply datas
 * and type through the protected fields, and type is passed along with the order id when a row is
 * tapped.
 */
package com.valtarel.ido.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;
import com.valtarel.ido.bean.Order;
import com.valtarel.ido.ui.OrderDetailActivity;

import java.util.List;

public abstract class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
    /**
     * Must be assigned before the RecyclerView asks for the item count, because getItemCount reads
     * it directly.
     */
    protected List<Order> datas;
    protected int type;
    /**
     * Set only in onCreateViewHolder, so it exists from the first created row onward. The click
     * listeners read it at tap time.
     */
    private Context context;

    public OrderAdapter() {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every creation overwrites context with the RecyclerView's context, which the click
        // listeners use to start the detail screen.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_order1, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Declared final so the anonymous listener can capture it. A new listener is set on every
        // bind, so a recycled row opens the order it currently shows.
        final Order order = datas.get(position);
        //各个子条目点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDetailActivity.startOrderDetailActivity(context,order.getId(),type);
            }
        });

        // A nonzero vip id shows the badge. INVISIBLE, unlike GONE, keeps the badge's space in the
        // layout.
        if (order.getVipID()!=0){
            viewHolder.vipOrderIv.setVisibility(View.VISIBLE);
        }else {
            viewHolder.vipOrderIv.setVisibility(View.INVISIBLE);
        }
        // A null or empty image URL string hides the marker. Otherwise the content text gets 3 px
        // padding on three sides and 43 px on the right.
        if(TextUtils.isEmpty(order.getImageUrls())){
            viewHolder.iv_tu.setVisibility(View.GONE);
        }else{
            viewHolder.orderContentTv.setPadding(3, 3, 43, 3);
            viewHolder.iv_tu.setVisibility(View.VISIBLE);
        }


        // Called after the common settings above, with the same position, so the subclass sees the
        // row already partly filled.
        bindViewHolder(viewHolder,order,position);


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Each subclass implements this to fill the views not set in onBindViewHolder.
     */
    public abstract void bindViewHolder(ViewHolder viewHolder, Order order, int position);


    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.userInfoLl)
        RelativeLayout userInfoLl;
        @InjectView(R.id.line1)
        View line1;
        @InjectView(R.id.userHeadIv)
        NetworkImageView userHeadIv;
        @InjectView(R.id.userNameTv)
        TextView userNameTv;
        @InjectView(R.id.iv_vip)
        ImageView vipIv;

        //图标显示区
        @InjectView(R.id.iv_tu)
        ImageView iv_tu;


        @InjectView(R.id.hasSendCountTv)
        TextView hasSendCountTv;
        @InjectView(R.id.orderTimeTv)
        TextView orderTimeTv;
        @InjectView(R.id.orderContentTv)
        TextView orderContentTv;
        @InjectView(R.id.orderMoneyTv)
        TextView orderMoneyTv;
        @InjectView(R.id.orderAddressTv)
        TextView orderAddressTv;
        @InjectView(R.id.orderStatusTv)
        TextView orderStatusTv;
        @InjectView(R.id.vipOrderIv)
        ImageView vipOrderIv;
        @InjectView(R.id.userSexIv)
        ImageView userSexIv;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }


    }
}
