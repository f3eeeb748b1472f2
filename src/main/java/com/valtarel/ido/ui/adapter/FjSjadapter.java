/*
 * Shows a RecyclerView list of FJitemBean entries, one row per bean in the list passed to the
 * constructor. Each row is inflated from item_fjsj and gets its views through ButterKnife
 * injection in the ViewHolder. Binding copies the bean's name and service detail. It then loads
 * the service image with a 10dp corner radius through the shared AgileVolley image loader and tags
 * the row with the bean.
 */
package com.valtarel.ido.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.bean.FJitemBean;
import com.litesuits.common.utils.DisplayUtil;

import java.util.List;

public class FjSjadapter  extends RecyclerView.Adapter<FjSjadapter.ViewHolder>{
    private List<FJitemBean> listAds;
    private Context ctx;
    /**
     * Keeps the caller's list reference rather than a copy. getItemCount reads its size on every
     * call, so the list must be non-null.
     */
    public FjSjadapter(Context ctx,List<FJitemBean> listAds){
        this.ctx = ctx;
        this.listAds =listAds;
    }
    @Override
    public FjSjadapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the inflater ignores the layout_ attributes on the layout's root
        // element.
        View view = View.inflate(ctx, R.layout.item_fjsj,null);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final FjSjadapter.ViewHolder holder, int position) {
        final FJitemBean item1 = listAds.get(position);
        holder.nameid.setText(item1.realName);
        holder.content.setText(item1.serviceDetail);
        holder.touid.setRounded(DisplayUtil.dip2px(ctx, 10));
        holder.touid.setImageUrl(item1.serviceImg, AgileVolley.getImageLoader());
        // The bean is stored as the row's tag, so code holding only the row view can get the item
        // back through getTag.
        holder.itemView.setTag(item1);
    }
    @Override
    public int getItemCount() {
        return listAds.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.touid)
        NetworkImageView touid;
        @InjectView(R.id.nameid)
        TextView nameid;
        @InjectView(R.id.content)
        TextView content;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }

}
