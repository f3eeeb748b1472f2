/*
 * Shows the offers on an order in a RecyclerView, one item_order_offer row per offer. Each row
 * shows the portrait, nickname, IdName and offer money, plus a difference computed from two money
 * fields. setData copies a new list into the adapter's own list and refreshes every row. getDatas
 * returns either that whole list or a single entry by index.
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

import com.valtarel.ido.R;
import com.valtarel.ido.bean.OrderOfferList;
import com.nostra13.universalimageloader.ImageLoadUtil;

import java.util.ArrayList;

public class OrderOfferAdapter extends RecyclerView.Adapter<OrderOfferAdapter.ViewHolder> {
    /**
     * Owned by the adapter and never replaced; setData changes only its contents.
     */
    private ArrayList<OrderOfferList> orderOfferList = new ArrayList<OrderOfferList>();
    private Context context;

    public OrderOfferAdapter(Context ctx) {
        this.context = ctx;
    }

    /**
     * Returns the live list, not a copy. Changes made through it do not show until a notify method
     * is called.
     */
    public ArrayList<OrderOfferList> getDatas() {
        return orderOfferList;
    }

    /**
     * A null list leaves the current offers and the view unchanged. Otherwise the contents are
     * replaced and every row is rebound.
     */
    public void setData(ArrayList<OrderOfferList> list) {
        if (null != list) {
            orderOfferList.clear();
            orderOfferList.addAll(list);
            notifyDataSetChanged();
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_offer, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        OrderOfferList ooList = orderOfferList.get(position);
        ImageLoadUtil.displayImage(viewHolder.ivOfferHead, ooList.getPortrait(), R.drawable.ic_avatar_default);
        viewHolder.tvOfferNickname.setText("昵称：" + ooList.getNickname());
        viewHolder.tvOfferSf.setText("身份：" + ooList.getIdName());
        viewHolder.tvOfferMoney.setText("报价：" + ooList.getMoney() + "元");
        // The difference is the offer money minus the order money. An offer of 120 on an order of
        // 100 shows 20, and an offer below the order money shows a negative number.
        int money = ooList.getMoney() - ooList.getOrderMoney();
        viewHolder.tvOfferBtn.setText("余款:" + money + "元");
    }

    /**
     * An index outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public OrderOfferList getDatas(int index) {
        OrderOfferList ooList = orderOfferList.get(index);
        return ooList;
    }

    @Override
    public int getItemCount() {
        return orderOfferList == null ? 0 : orderOfferList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.iv_offer_head)
        ImageView ivOfferHead;
        @InjectView(R.id.tv_offer_nickname)
        TextView tvOfferNickname;
        @InjectView(R.id.tv_offer_sf)
        TextView tvOfferSf;
        @InjectView(R.id.tv_offer_money)
        TextView tvOfferMoney;
        @InjectView(R.id.tv_offer_btn)
        TextView tvOfferBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
