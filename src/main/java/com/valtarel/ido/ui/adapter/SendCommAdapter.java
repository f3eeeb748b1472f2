/*
 * Lists review records as rows built from item_pingjia. Each bind shows the name and sex icon from
 * the record's huobaomes, the avatar from its guzhumes loaded through Volley's shared image
 * loader, and the comment text. The adapter uses the list passed to its constructor directly, so
 * changes to that list appear only after the caller notifies the adapter.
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

public class SendCommAdapter extends
        RecyclerView.Adapter<SendCommAdapter.ViewHolder> {

    private List<AssessRecordBean> orders;

    private Context ctx;

    public SendCommAdapter(List<AssessRecordBean> orders, Context ctx) {
        this.orders = orders;
        this.ctx = ctx;
    }

    @Override
    public SendCommAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {
        View inflate = View.inflate(ctx, R.layout.item_pingjia, null);
        SendCommAdapter.ViewHolder holder = new SendCommAdapter.ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(SendCommAdapter.ViewHolder holder,
                                 int position) {

        final AssessRecordBean homeItemBean = orders.get(position);
        // The avatar rounding is 70 dp converted to pixels for the screen, e.g. about 140 px at
        // density 2.0.
        holder.imHeadHome.setRounded(DisplayUtil.dip2px(ctx, 70));
        holder.tvName.setText(homeItemBean.huobaomes.getNikename());
        
        // The success count is fixed text and does not come from the record.
        holder.tvCg.setText("抢单成功2次");
        
        holder.tvContent.setText(homeItemBean.commentcontenttoperson);
        
        holder.imHeadHome.setImageUrl(homeItemBean.guzhumes.getAvatarUrl(),AgileVolley.getImageLoader());
        
        // "1" selects the nan drawable; any other value, null included, selects nv, and comparing
        // from the literal keeps a null sex from throwing.
        if ("1".equals(homeItemBean.huobaomes.getSex())) {
        	holder.imHeadSex.setImageResource(R.drawable.nan);
        }else{
        	holder.imHeadSex.setImageResource(R.drawable.nv);
        }

      
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.itemView.setTag(homeItemBean);
    }

    @Override
    public int getItemCount() {
        // Counts the constructor's list, which must not be null.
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
			ButterKnife.inject(this, itemView);
		}
    }

}
