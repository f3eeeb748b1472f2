/*
 * RecyclerView adapter for income and expense records. Callers fill the list from getDatas and
 * then notify the adapter. Each row shows the content, the time and a signed amount whose sign and
 * color depend on the record type.
 */
package com.valtarel.ido.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtarel.ido.R;
import com.valtarel.ido.bean.BillBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收支明细：收入显示为 +金额，支出为 -金额
 */
public class BillAdapter extends RecyclerView.Adapter<BillAdapter.ViewHolder> {
    /**
     * Created empty and never replaced, so getDatas always returns this same list for callers to
     * change in place.
     */
    private List<BillBean> datas = new ArrayList<>();

    public BillAdapter() {
    }

    public List<BillBean> getDatas() {
        return datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BillBean bill = datas.get(position);
        holder.contentTv.setText(bill.getContent());
        holder.timeTv.setText(bill.getTime());
        // Only type 1 counts as income; every other type value is shown as an expense. For
        // example, a money value of 12.5 shows "+12.5" with type 1 and "-12.5" with type 2, each
        // in its own text color.
        if (bill.getType() == 1) {
            holder.moneyTv.setText("+" + bill.getMoney());
            holder.moneyTv.setTextColor(Color.parseColor("#FF6A3D"));
        } else {
            holder.moneyTv.setText("-" + bill.getMoney());
            holder.moneyTv.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView contentTv, timeTv, moneyTv;

        public ViewHolder(View itemView) {
            super(itemView);
            contentTv = (TextView) itemView.findViewById(R.id.tv_bill_content);
            timeTv = (TextView) itemView.findViewById(R.id.tv_bill_time);
            moneyTv = (TextView) itemView.findViewById(R.id.tv_bill_money);
        }
    }
}
