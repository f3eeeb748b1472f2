/*
 * RecyclerView adapter for red envelope claim records. Each row has an avatar loaded over the
 * network, a name, a time and an amount with a yuan suffix. Callers fill the list from getDatas
 * and notify the adapter. Rows are bound straight from the bean with no status logic.
 */
package com.valtarel.ido.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.bean.NearRedEvenlopeListBean;
import com.valtarel.ido.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包领取记录：头像、名字、时间和金额（我收到的红包，或我的红包被谁领取）
 */
public class ReceiveRedEnevlopeAdapter extends RecyclerView.Adapter<ReceiveRedEnevlopeAdapter.ViewHolder> {
    /**
     * One list serves for the adapter's whole life. getDatas exposes it so callers can change it
     * in place.
     */
    private List<NearRedEvenlopeListBean> datas = new ArrayList<>();

    public ReceiveRedEnevlopeAdapter() {
    }

    public List<NearRedEvenlopeListBean> getDatas() {
        return datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_receive, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NearRedEvenlopeListBean bean = datas.get(position);
        holder.nameTv.setText(bean.getName());
        holder.timeTv.setText(bean.getTimeStr());
        // The amount is joined with the yuan suffix, so 1.5 becomes "1.5元".
        holder.moneyTv.setText(bean.getMoney() + "元");
        // Loads the avatar through the shared Volley image loader. The default image set in the
        // holder shows until the avatar arrives.
        holder.avatarIv.setImageUrl(bean.getAvatarUrl(), AgileVolley.getImageLoader());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView avatarIv;
        TextView nameTv, timeTv, moneyTv;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarIv = (NetworkImageView) itemView.findViewById(R.id.iv_red_avatar);
            nameTv = (TextView) itemView.findViewById(R.id.tv_red_name);
            timeTv = (TextView) itemView.findViewById(R.id.tv_red_time);
            moneyTv = (TextView) itemView.findViewById(R.id.tv_red_money);
            // The default image and rounding are set once per holder because they do not depend on
            // row data. 44dp is converted to pixels for the screen density before it is passed to
            // setRounded.
            avatarIv.setDefaultImageResId(R.drawable.ic_avatar_default);
            avatarIv.setRounded(DisplayUtil.dip2px(itemView.getContext(), 44));
        }
    }
}
