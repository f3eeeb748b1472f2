/*
 * Shows a list of AssessRecordBean records in a RecyclerView, one item_pingjia row per record. The
 * constructor supplies the list and the context, and the list is used as given. onCreateViewHolder
 * inflates a row, and the ViewHolder binds that row's widgets through ButterKnife.
 * onBindViewHolder then fills the widgets from the record at each position: the poster's nickname,
 * an avatar fetched through the shared Volley image loader, a sex icon and the comment text.
 */
package com.valtarel.ido.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.bean.AssessRecordBean;
import com.valtarel.ido.view.FlexibleRatingBar;
import com.litesuits.common.utils.DisplayUtil;

import java.util.List;

public class ReceiveCommAdapter extends RecyclerView.Adapter<ReceiveCommAdapter.ViewHolder> {


    private Context ctx;
    private List<AssessRecordBean> orders;

    public ReceiveCommAdapter(List<AssessRecordBean> orders, Context ctx) {
        this.orders = orders;
        this.ctx = ctx;
    }


    @Override
    public ReceiveCommAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with no parent means the row root's layout params are not resolved against the
        // RecyclerView.
        View inflate = View.inflate(ctx, R.layout.item_pingjia, null);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(ReceiveCommAdapter.ViewHolder holder, int position) {
        AssessRecordBean bean = orders.get(position);
        // The avatar corner radius is 70 dp converted to pixels for the screen density, for
        // example about 140 px at density 2.
        holder.imHeadHome.setRounded(DisplayUtil.dip2px(ctx, 70));

        holder.tvName.setText(bean.guzhumes.getNikename());
        // This label is a fixed string and is not read from the record, so every row shows the
        // same text.
        holder.tvCg.setText("抢单成功2次");
        holder.tvContent.setText(bean.commentcontentfromperson);
        holder.imHeadHome.setImageUrl(bean.guzhumes.getAvatarUrl(), AgileVolley.getImageLoader());
        // Sex is compared as a string. Only "1" selects the nan icon, and any other value,
        // including null, falls through to nv.
        if ("1".equals(bean.guzhumes.getSex())) {
            holder.imHeadSex.setImageResource(R.drawable.nan);
        } else {
            holder.imHeadSex.setImageResource(R.drawable.nv);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The record is kept as the row view's tag, so code that holds only the view can get back
        // to its data.
        holder.itemView.setTag(bean);

    }

    @Override
    public int getItemCount() {
        // orders is read without a null check, so the list passed to the constructor must not be
        // null.
        return orders.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.im_head_home)
        NetworkImageView imHeadHome;
        @InjectView(R.id.im_head_sex)
        ImageView imHeadSex;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_cg)
        TextView tvCg;
        @InjectView(R.id.comment_star)
        FlexibleRatingBar commentStar;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields once, when the holder is created, so later binds can use
            // them directly.
            ButterKnife.inject(this, itemView);
        }
    }


}
