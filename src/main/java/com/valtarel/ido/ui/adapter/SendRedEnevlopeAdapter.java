/*
 * RecyclerView adapter for red envelopes the user has sent. Each row shows the content, time,
 * total amount, the claimed count against the total, and a status label. Callers fill the list
 * from getDatas and notify the adapter.
 */
package com.valtarel.ido.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtarel.ido.R;
import com.valtarel.ido.bean.NearRedEvenlopeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我派出的红包：内容、时间、金额、领取个数和状态（0 进行中，1 已过期，2 已领完）
 */
public class SendRedEnevlopeAdapter extends RecyclerView.Adapter<SendRedEnevlopeAdapter.ViewHolder> {
    /**
     * One list instance, shared with callers through getDatas.
     */
    private List<NearRedEvenlopeListBean> datas = new ArrayList<>();

    public SendRedEnevlopeAdapter() {
    }

    public List<NearRedEvenlopeListBean> getDatas() {
        return datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_send, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NearRedEvenlopeListBean bean = datas.get(position);
        holder.contentTv.setText(bean.getContent());
        holder.timeTv.setText(bean.getTimeStr());
        // Shows the envelope's total amount, not a single share, with the yuan suffix.
        holder.moneyTv.setText(bean.getTotalMoney() + "元");
        // For example, 3 claimed out of 10 shows "已领取3/10个".
        holder.countTv.setText("已领取" + bean.getGrabCount() + "/" + bean.getCount() + "个");
        // Status is compared as a string with "1".equals, so a null status does not throw. Any
        // value other than "1" or "2", null included, gets the in-progress label.
        if ("1".equals(bean.getStatus())) {
            holder.statusTv.setText("已过期");
        } else if ("2".equals(bean.getStatus())) {
            holder.statusTv.setText("已领完");
        } else {
            holder.statusTv.setText("进行中");
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView contentTv, timeTv, moneyTv, countTv, statusTv;

        public ViewHolder(View itemView) {
            super(itemView);
            contentTv = (TextView) itemView.findViewById(R.id.tv_red_content);
            timeTv = (TextView) itemView.findViewById(R.id.tv_red_time);
            moneyTv = (TextView) itemView.findViewById(R.id.tv_red_money);
            countTv = (TextView) itemView.findViewById(R.id.tv_red_count);
            statusTv = (TextView) itemView.findViewById(R.id.tv_red_status);
        }
    }
}
