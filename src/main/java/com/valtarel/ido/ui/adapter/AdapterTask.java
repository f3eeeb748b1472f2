/*
 * Shows a list of Order rows in a RecyclerView using the adapter_item_order1 layout. Each bind
 * first applies the behaviour every order row shares: a tap that opens the order detail screen,
 * the VIP order marker and the picture indicator. It then hands the row to the subclass's
 * bindViewHolder, which fills in the text fields. Subclasses must assign datas before the
 * RecyclerView asks for the item count, because getItemCount and onBindViewHolder read it
 * directly.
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

public abstract class AdapterTask extends RecyclerView.Adapter<AdapterTask.ViewHolder> {

    /**
     * Rows are read by position, so the list order is the display order. The list is shared with
     * subclasses, and this class never copies it.
     */
    protected List<Order> datas;
    /**
     * Captured from the parent when a holder is created, and used later by the click listeners set
     * in onBindViewHolder.
     */
    private Context context;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_order1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Order order = datas.get(position);
        // The listener captures the final order for this position, so each bind replaces the
        // listener left on a recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.startOrderDetailActivity(context, order.getId(), 2);
            }
        });
        // Any nonzero VIP id shows the marker. INVISIBLE rather than GONE keeps the marker's
        // space, so the row layout does not shift between VIP and ordinary orders.
        if (order.getVipID() != 0) {
            holder.vipOrderIv.setVisibility(View.VISIBLE);
        } else {
            holder.vipOrderIv.setVisibility(View.INVISIBLE);
        }
        // A null or empty image URL string removes the picture indicator completely. Otherwise the
        // content text gets 43 px of right padding so it clears the icon.
        if (TextUtils.isEmpty(order.getImageUrls())) {
            holder.iv_tu.setVisibility(View.GONE);
        } else {
            holder.orderContentTv.setPadding(3, 3, 43, 3);
            holder.iv_tu.setVisibility(View.VISIBLE);
        }
        // Runs last, so subclass code can override any visibility or padding set above.
        bindViewHolder(holder, order, position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public abstract void bindViewHolder(ViewHolder holder, Order order, int position);

    /**
     * Non-static inner holder whose annotated fields are filled by ButterKnife.inject in the
     * constructor, using the injector class for this holder.
     */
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
