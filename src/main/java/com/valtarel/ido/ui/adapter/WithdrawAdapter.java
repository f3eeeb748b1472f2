/*
 * RecyclerView adapter for withdrawal records. Each row shows the target account, time, amount and
 * processing status. Callers fill the list from getDatas and notify the adapter.
 */
package com.valtarel.ido.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtarel.ido.R;
import com.valtarel.ido.bean.WithdrawBillBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录：支付宝账号、时间、金额和处理状态
 */
public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.ViewHolder> {
    /**
     * One list instance, shared with callers through getDatas.
     */
    private List<WithdrawBillBean> datas = new ArrayList<>();

    public WithdrawAdapter() {
    }

    public List<WithdrawBillBean> getDatas() {
        return datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WithdrawBillBean bill = datas.get(position);
        // The account is shown after a fixed label naming where the money was withdrawn to.
        holder.alipayTv.setText("提现到支付宝 " + bill.getAlipay());
        holder.timeTv.setText(bill.getTime());
        holder.moneyTv.setText(bill.getMoney() + "元");
        // Status is an int here, unlike the string status of the sent-envelope list. 1 shows as
        // received, 2 as rejected, and every other value, 0 included, as still processing.
        int status = bill.getStatus();
        if (status == 1) {
            holder.statusTv.setText("已到账");
        } else if (status == 2) {
            holder.statusTv.setText("已驳回");
        } else {
            holder.statusTv.setText("处理中");
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView alipayTv, timeTv, moneyTv, statusTv;

        public ViewHolder(View itemView) {
            super(itemView);
            alipayTv = (TextView) itemView.findViewById(R.id.tv_withdraw_alipay);
            timeTv = (TextView) itemView.findViewById(R.id.tv_withdraw_time);
            moneyTv = (TextView) itemView.findViewById(R.id.tv_withdraw_money);
            statusTv = (TextView) itemView.findViewById(R.id.tv_withdraw_status);
        }
    }
}
