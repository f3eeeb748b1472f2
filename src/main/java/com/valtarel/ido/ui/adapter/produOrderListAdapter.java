/*
 * A RecyclerView adapter for product orders. Each row gets status text and an icon chosen from the
 * status code, and the creation time formatted from milliseconds. It also shows the total with a
 * "元" suffix, the store and nick names, and the first image from mainImgs. The row's context is
 * captured when holders are created, and the click listener uses it to open ProductOderActivity
 * with the order id.
 */
package com.valtarel.ido.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtarel.ido.R;
import com.valtarel.ido.bean.ProOrderItemBean;
import com.valtarel.ido.ui.ProductOderActivity;

import java.text.SimpleDateFormat;
import java.util.List;

public class produOrderListAdapter extends RecyclerView.Adapter {
    private List<ProOrderItemBean> orderProduct;
    private Context context;
    /**
     * imgId and ss hold the icon and text picked by the switch. They are written and read within
     * the same bind call.
     */
    private int imgId;
    private String ss;
    /**
     * Formats createTime as year-month-day hour:minute:second in the device's default time zone.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public produOrderListAdapter(List<ProOrderItemBean> orderProduct) {
        this.orderProduct = orderProduct;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the parent here, not the constructor, and the click listener
        // depends on it.
        context = parent.getContext();
        // Passing the parent with false gives the row the RecyclerView's layout params without
        // attaching it, since RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sjdd, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bean is final so the listener can read bean.id. createTime must be a numeric
        // millisecond string because it goes through Long.parseLong. Only the first
        // comma-separated URL of mainImgs is shown.
        final ProOrderItemBean bean = orderProduct.get(position);
        System.out.println("bean = " + bean.status);

        // A switch on a String compares with equals, and a null status throws. "0" means unpaid,
        // "1" paid and "2" completed, each with its own icon.
        switch (bean.status) {
            case "0":
                ss="当单未付款";
                imgId=R.drawable.ic_prorder_success1;
                break;
            case "1":
                ss="当单已付款";
                imgId=R.drawable.ic_prorder_success2;
                break;
            case "2":
                ss="当单已完成";
                imgId=R.drawable.ic_prorder_success3;
                break;
        }

        ((ViewHolder) holder).tvOrdertype.setText(ss);
        ((ViewHolder) holder).tvOrdertime.setText(df.format(Long.parseLong(bean.createTime)));
        ((ViewHolder) holder).tvPrice.setText(bean.totalMoney + "元");
        ((ViewHolder) holder).nameid1.setText(bean.storeName+bean.nickName);
        ((ViewHolder) holder).nameid2.setText(bean.storeName+bean.nickName);
        ((ViewHolder) holder).nameid.setText(bean.storeName+" / "+bean.nickName);
        ((ViewHolder) holder).imState.setImageResource(imgId);
        ((ViewHolder) holder).touid.setImageURI(Uri.parse(bean.mainImgs.split(",")[0]));
        ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductOderActivity.class);
                // The next screen is told which order to show only through the id under the key
                // "id".
                intent.putExtra("id", bean.id);
                context.startActivity(intent);
            }
        });
        ((ViewHolder) holder).itemView.setTag(bean);

    }

    @Override
    public int getItemCount() {
        return orderProduct.size();
    }

    /**
     * The fields are package-private so the matching injector can assign them when
     * ButterKnife.inject runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_ordertype)
        TextView tvOrdertype;//订单状态
        @InjectView(R.id.tv_ordertime)
        TextView tvOrdertime;//订单时间
        @InjectView(R.id.touid)
        SimpleDraweeView touid;//头标
        @InjectView(R.id.nameid1)
        TextView nameid1;//订单名字
        @InjectView(R.id.nameid)
        TextView nameid;
        @InjectView(R.id.nameid2)
        TextView nameid2;
        @InjectView(R.id.content)
        TextView tvContent;//订单内容
        @InjectView(R.id.tv_price)
        TextView tvPrice;//订单价格
        @InjectView(R.id.im_state)
        ImageView imState;//订单Im

        ViewHolder(View view) {
            super(view);
            // Fills all nine annotated fields at once. A missing id in item_sjdd makes holder
            // creation fail.
            ButterKnife.inject(this, view);
        }
    }

}
