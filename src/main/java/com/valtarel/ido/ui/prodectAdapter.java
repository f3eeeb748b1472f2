/*
 * Lists products in a RecyclerView. Each row shows name, description, stock, price and a count,
 * with plus and minus buttons tied to a shared cart object. onCreateViewHolder inflates a row and
 * lets ViewHolder inject its views. onBindViewHolder fills the texts, wires the buttons to add to
 * or take from the cart, then sets the count and minus visibility from what the cart holds for the
 * row's goodsId. Each button press rebinds that row and, if one is registered, calls the
 * OnTestListening callback so an outside screen can react.
 */
package com.valtarel.ido.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.bean.ShopCartList;
import com.valtarel.ido.bean.productBean;
import com.litesuits.common.utils.DisplayUtil;

import java.util.List;

public class prodectAdapter extends RecyclerView.Adapter<prodectAdapter.ViewHolder> {
    private List<productBean> fromType;
    /**
     * The caller passes this cart in; the adapter reads and changes it but never creates it.
     */
    private ShopCartList shopCartById;


    public prodectAdapter(List<productBean> fromtype,ShopCartList shopCartById) {
        fromType = fromtype;
        this.shopCartById=shopCartById;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final productBean order = fromType.get(position);
        holder.nameid.setText(order.name);
        holder.context.setText(order.description);
        holder.haoping.setText("库存 " + order.inventory);
        holder.price.setText(order.price + " 元");
        holder.tvNum.setText(order.name);

        holder.imJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the product under its goodsId, then rebinds this row so the cart check
                // below redraws the count and the minus button.
                shopCartById.addCart(order.goodsId,order);
                notifyItemChanged(position);
                if (mOnTestListening!=null){
                    mOnTestListening.onClick();
                }
            }
        });

        holder.imJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the product off the cart by the same goodsId; if getProduct then returns
                // null, the rebind blanks the count and hides the minus button.
                shopCartById.subCart(order.goodsId);
                notifyItemChanged(position);
                if (mOnTestListening!=null){
                    mOnTestListening.onClick();
                }

            }
        });

        // 判断是否为空
        if (shopCartById.getProduct(order.goodsId)==null){
            // The cart holds nothing for this goodsId, so the count is blank and the minus button
            // is hidden but still takes its space.
            holder.tvNum.setText("");
            holder.imJian.setVisibility(View.INVISIBLE);

        }else {
            // The count shows getAmount as text, for example an amount of 3 becomes "3".
            holder.imJian.setVisibility(View.VISIBLE);
            holder.tvNum.setText(shopCartById.getProduct(order.goodsId).getAmount()+"");

        }
        // A corner radius of 10 dp is converted to pixels for the screen density before rounding.
        // The image is then loaded from order.img through the shared Volley image loader.
        holder.headimgId.setRounded(DisplayUtil.dip2px(holder.headimgId.getContext(), 10));
        holder.headimgId.setImageUrl(order.img, AgileVolley.getImageLoader());
        // Tags the row with its bean so code holding only the view can get the product back.
        holder.itemView.setTag(order);

    }

    /**
     * Optional: with no listener set, button presses still change the cart and rebind the row.
     */
    public void setOnTestListing(OnTestListening onTestListening){
        this.mOnTestListening=onTestListening;
    }

    private  OnTestListening mOnTestListening;
    public interface OnTestListening{
        void onClick();
    };


    @Override
    public int getItemCount() {
        return fromType.size();
    }

    /**
     * Field types must match the view types in item_product, because the injector casts to them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.headimgId)
        NetworkImageView headimgId;
        @InjectView(R.id.nameid)
        TextView nameid;
        @InjectView(R.id.context)
        TextView context;
        @InjectView(R.id.haoping)
        TextView haoping;
        @InjectView(R.id.price)
        TextView price;
        @InjectView(R.id.im_jian)
        ImageView imJian;
        @InjectView(R.id.tv_num)
        TextView tvNum;
        @InjectView(R.id.im_jia)
        ImageView imJia;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

        }
    }
}
