/*
 * RecyclerView adapter for the goods in a product order. Each row shows the name, the quantity and
 * the unit price. The list given to the constructor is kept by reference, so later changes to it
 * appear once the adapter is notified.
 */
package com.valtarel.ido.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtarel.ido.R;
import com.valtarel.ido.bean.ProOrderDataBean;

import java.util.List;

/**
 * 商品订单详情里的商品：名称、数量、单价
 */
public class produAdapter extends RecyclerView.Adapter<produAdapter.ViewHolder> {
    private List<ProOrderDataBean.goodsData> goods;

    public produAdapter(List<ProOrderDataBean.goodsData> goods) {
        this.goods = goods;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProOrderDataBean.goodsData data = goods.get(position);
        holder.nameTv.setText(data.name);
        // For example, count 3 shows "x 3", and price 9.9 shows "9.9 元" on the next line.
        holder.countTv.setText("x " + data.count);
        holder.priceTv.setText(data.price + " 元");
    }

    @Override
    public int getItemCount() {
        // A null goods list shows as empty instead of throwing.
        return goods == null ? 0 : goods.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv, countTv, priceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_goods_name);
            countTv = (TextView) itemView.findViewById(R.id.tv_goods_count);
            priceTv = (TextView) itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
