/*
 * Displays LostOrder rows in a RecyclerView with the shared order item layout. The base bind shows
 * or hides the VIP order marker, then passes the row to the subclass's bindViewHolder for
 * everything else. formatDate gives subclasses one month-day-time format for timestamps. The list
 * starts empty and can be swapped with setDatas.
 */
package com.valtarel.ido.ui.adapter;

import android.support.v7.widget.RecyclerView;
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
import com.valtarel.ido.bean.LostOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class BaseLostOrderAdapter extends RecyclerView.Adapter<BaseLostOrderAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so the item count is 0 until setDatas runs. setDatas only swaps the
     * reference and does not notify the RecyclerView itself.
     */
    private List<LostOrder> datas = new ArrayList<LostOrder>();

    public List<LostOrder> getDatas() {
        return datas;
    }

    public void setDatas(List<LostOrder> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_order1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LostOrder lostOrder = datas.get(position);
        // The VIP id is a boxed value: null and 0 both hide the marker, and any other value shows
        // it. INVISIBLE keeps the marker's space in the layout.
        if (lostOrder.getVipId() == null || lostOrder.getVipId() == 0) {
            holder.vipOrderIv.setVisibility(View.INVISIBLE);
        } else {
            holder.vipOrderIv.setVisibility(View.VISIBLE);
        }
        // Called after the marker is set, so the subclass can still change it.
        bindViewHolder(holder, lostOrder, position);
    }

    public abstract void bindViewHolder(ViewHolder holder, LostOrder lostOrder, int position);

    /**
     * Formats a millisecond timestamp with the default time zone and locale. For example, a time
     * of 5 March 14:07 gives "03月05日 14:07". A new formatter is built on each call, so no
     * formatter instance is shared between calls.
     */
    protected String formatDate(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        return sdf.format(new Date(timeStamp));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Static nested holder, so it does not hold the adapter. ButterKnife fills its fields in the
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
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
