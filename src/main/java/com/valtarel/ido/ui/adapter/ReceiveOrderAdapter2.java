/*
 * Supplies a RecyclerView with rows for a list of HomeItemBean2 order items, with an optional
 * header view at adapter position 0. When the header is present, getItemViewType, getItemCount and
 * getRealPosition all shift item positions by one, so adapter position n shows orders[n-1].
 * Binding picks icons, text colours and visibility from each item's sex, status, type, scope and
 * vipId. Clicking a row opens a reward or order detail screen, depending on the type. setData has
 * to supply a list before the RecyclerView asks for the item count, because getItemCount reads
 * orders.size() directly.
 */
package com.valtarel.ido.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valtarel.ido.R;
import com.valtarel.ido.bean.HomeItemBean2;
import com.valtarel.ido.ui.OrderDetailActivity;
import com.valtarel.ido.ui.reward.RewardDetailsActivity;
import com.nostra13.universalimageloader.ImageLoadUtil;

import java.util.List;
import java.util.regex.Pattern;

public class ReceiveOrderAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; TYPE_HEADER is used only for position 0 while a
     * header view is set.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    private List<HomeItemBean2> orders;
    private Context ctx;
    /**
     * Compared with each item's vipId, as a string, to decide whether an exclusive-task row is
     * shown; it is also printed when a row is clicked.
     */
    private String id;

    public ReceiveOrderAdapter2(Context ctx, String id) {
        this.ctx = ctx;
        this.id = id;
    }

    /**
     * Keeps the given list reference itself and redraws every row.
     */
    public void setData(List<HomeItemBean2> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * When non-null, this view occupies adapter position 0 and pushes every order item down by one
     * position.
     */
    private View mHeaderView;

    /**
     * Reports a single insertion at position 0 so the existing rows move down to make room for the
     * header.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * With a header set, position 0 gives TYPE_HEADER and position 3 gives TYPE_NORMAL, which
     * shows orders[2]. Without a header, every position is TYPE_NORMAL.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Checking mHeaderView as well keeps a header holder from being built around a null view.
        // Rows are inflated with the parent so they get its layout params, but they are not
        // attached, because the RecyclerView attaches them itself.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeadHolder(mHeaderView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_life, parent, false);
        return new ViewHolder(layout);
    }

    /**
     * For grid layouts, the header spans the full row and every item takes one cell. With a span
     * count of 3, position 0 returns 3 and each other position returns 1. The lookup is installed
     * only here, so the grid manager has to be set before this adapter is attached.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_HEADER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Staggered grids have no span lookup, so the row at layout position 0 is marked full span
     * when it is attached. This check looks only at the position, not at whether a header is set.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == 0) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The header view is used as given, so nothing is bound for it.
        if (getItemViewType(position) == TYPE_HEADER) return;
        // The index comes from the holder's layout position minus the header offset. For example,
        // layout position 4 with a header maps to orders[3].
        final int pos = getRealPosition(viewHolder);
        final HomeItemBean2 homeItemBean = orders.get(pos);

        if (viewHolder instanceof ViewHolder) {
            // A sex value of 1 selects the nan drawable; any other value selects nv.
            if (1 == homeItemBean.sex) {
                ((ViewHolder) viewHolder).imHeadSex.setImageResource(R.drawable.nan);
            } else {
                ((ViewHolder) viewHolder).imHeadSex.setImageResource(R.drawable.nv);
            }
            // Every branch below sets each property it touches both ways, so a recycled holder
            // never keeps the previous row's icons, colours or visibility. Status 0 rows get the
            // lighter #999999 text, a visible marker icon (the reward-finished one for type 1) and
            // alternate location icons. All other statuses get #666666 text and a hidden marker.
            if (homeItemBean.getStatus() == 0) {
                /**
                 * 赏
                 */
                if (homeItemBean.getType() == 1) {
                    ((ViewHolder) viewHolder).imCuoguo.setImageResource(R.drawable.icon_reward_finish);
                } else {
                    ((ViewHolder) viewHolder).imCuoguo.setImageResource(R.drawable.ic_cuoguo);
                }
                ((ViewHolder) viewHolder).imCuoguo.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).tvContent.setTextColor(Color.parseColor("#999999"));
                ((ViewHolder) viewHolder).tvWeizhi.setTextColor(Color.parseColor("#999999"));
                ((ViewHolder) viewHolder).tvJuli.setTextColor(Color.parseColor("#999999"));
                ((ViewHolder) viewHolder).imJuli.setBackgroundResource(R.drawable.ic_weiweizhi);
                ((ViewHolder) viewHolder).imWeizhi.setBackgroundResource(R.drawable.ic_weidingei);

            } else {

                ((ViewHolder) viewHolder).imCuoguo.setVisibility(View.INVISIBLE);
                ((ViewHolder) viewHolder).tvContent.setTextColor(Color.parseColor("#666666"));
                ((ViewHolder) viewHolder).tvWeizhi.setTextColor(Color.parseColor("#666666"));
                ((ViewHolder) viewHolder).tvJuli.setTextColor(Color.parseColor("#666666"));
                ((ViewHolder) viewHolder).imJuli.setBackgroundResource(R.drawable.ic_juli);
                ((ViewHolder) viewHolder).imWeizhi.setBackgroundResource(R.drawable.ic_weizhi);

            }

            // The avatar is shown as a circle, with ic_avatar_default as the fallback image.
            ImageLoadUtil.displayCircleImage(((ViewHolder) viewHolder).imHeadHome, homeItemBean.getPortrait(), R.drawable.ic_avatar_default, true, true);

            // The trimmed image string decides whether the picture shows. An empty string, or one
            // shorter than 10 characters such as "abc", hides the view. Anything longer is passed
            // whole to the loader as the image address.
            String imgs = homeItemBean.getImgs().trim().

                    toString();

            if (imgs.equals("")) {
                ((ViewHolder) viewHolder).imItemHome.

                        setVisibility(View.GONE);

            } else {
                if (imgs.length() < 10) {
                    ((ViewHolder) viewHolder).imItemHome.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) viewHolder).imItemHome.setVisibility(View.VISIBLE);
                    ImageLoadUtil.displayImage(((ViewHolder) viewHolder).

                                    imItemHome,

                            imgs, R.drawable.empty_qupai_photo,
                            true, true);
                }
            }
            // Scope 1 picks the nearby-visibility label, and any other value picks the nationwide
            // one. Type 1 rows then show this scope label and its icon and hide the location and
            // distance views, while every other type does the reverse. After that, the nickname
            // always goes into tvNameYw with tvName hidden, distance gets a " km" suffix and the
            // money a currency suffix.
            if (homeItemBean.getScope() == 1) {
                ((ViewHolder) viewHolder).isShowarea.setText("周边可见");
            } else {
                ((ViewHolder) viewHolder).isShowarea.setText("全国可见");

            }
            /**
             * 赏
             */
            if (homeItemBean.getType() == 1) {
                ((ViewHolder) viewHolder).tvWeizhi.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).tvJuli.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).imJuli.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).imWeizhi.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).isShowarea.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).imShowarea.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) viewHolder).isShowarea.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).imShowarea.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).tvWeizhi.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).tvJuli.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).imJuli.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).imWeizhi.setVisibility(View.VISIBLE);
            }
            char c[] = homeItemBean.getNickname().toCharArray();
            Pattern p = Pattern.compile("[a-zA-Z]");   //正则表达式
            if (c.length > 0) {
                p.matcher("" + c[0]);
            }

            ((ViewHolder) viewHolder).tvNameYw.setVisibility(View.VISIBLE);
            ((ViewHolder) viewHolder).tvName.setVisibility(View.GONE);
            ((ViewHolder) viewHolder).tvNameYw.setText(homeItemBean.getNickname());

            ((ViewHolder) viewHolder).tvContent.

                    setText(homeItemBean.getWords()

                    );

            ((ViewHolder) viewHolder).tvWeizhi.setText(homeItemBean.address);
            ((ViewHolder) viewHolder).tvJuli.setText(homeItemBean.distance + " km");
            ((ViewHolder) viewHolder).tvPrice.

                    setText(homeItemBean.getMoney()

                            + "元");

            // A new listener is attached on every bind and captures this row's bean, so a recycled
            // holder always opens the item it currently shows. Type 1 opens the reward details
            // with mediaOrderId as a string extra, type 2 opens the order details with the order
            // id and mode 1, and any other type does nothing.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println(id + "==id+view = " + homeItemBean.toString());
                    if (homeItemBean.getType() == 1) {
                        Intent intent = new Intent(ctx, RewardDetailsActivity.class);
                        intent.putExtra("mediaOrderId", "" + homeItemBean.getMediaOrderId());
                        ctx.startActivity(intent);
                    } else if (homeItemBean.getType() == 2) {
                        OrderDetailActivity.startOrderDetailActivity(ctx, homeItemBean.getOrderId() + "", 1);
                    }
                }
            });

            /**
             * 专属任务
             */
            if (homeItemBean.vipId == 0) {
                ((ViewHolder) viewHolder).

                        itemView.

                        setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).tvZhuanshu.setText(homeItemBean.createTimeStr);
                ((ViewHolder) viewHolder).tvZhuanshu.setTextColor(Color.parseColor("#666666"));
                ((ViewHolder) viewHolder).tvZhuanshu.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                // A vipId of 0 marks an ordinary row, which shows createTimeStr on a white
                // background. A nonzero vipId makes an exclusive task that stays visible only when
                // id equals its string form, for example id "42" with vipId 42. Otherwise the
                // row's view is hidden. The id passed to the constructor must be non-null once any
                // item has a nonzero vipId.
                if (id.equals("" + homeItemBean.vipId)) {
                    ((ViewHolder) viewHolder).

                            itemView.

                            setVisibility(View.VISIBLE);
                    ((ViewHolder) viewHolder).tvZhuanshu.setText("专属任务");
                    ((ViewHolder) viewHolder).tvZhuanshu.setTextColor(Color.parseColor("#ffffff"));
                    ((ViewHolder) viewHolder).tvZhuanshu.setBackgroundResource(R.drawable.shape_zsrw);
                } else {
                    ((ViewHolder) viewHolder).

                            itemView.

                            setVisibility(View.GONE);
                }
            }
        }
        // The bean is stored as the row view's tag for every non-header row.
        viewHolder.itemView.

                setTag(homeItemBean);

    }

    /**
     * Uses the holder's layout position rather than the bind-time position, so the result follows
     * the row's current place on screen.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {

        // Five orders with a header give 6 rows; without a header they give 5.
        return mHeaderView == null ? orders.size() : orders.size() + 1;
    }

    /**
     * The fields are filled by ButterKnife.inject through its matching injector class. The
     * item_life layout must therefore contain all fifteen ids, or inflating a row fails.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.im_head_home)
        ImageView imHeadHome;
        @InjectView(R.id.im_head_sex)
        ImageView imHeadSex;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_name_yw)
        TextView tvNameYw;
        @InjectView(R.id.tv_zhuanshu)
        TextView tvZhuanshu;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.im_item_home)
        ImageView imItemHome;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.tv_weizhi)
        TextView tvWeizhi;
        @InjectView(R.id.tv_juli)
        TextView tvJuli;
        @InjectView(R.id.isshowarea)
        TextView isShowarea;
        @InjectView(R.id.imshowarea)
        ImageView imShowarea;
        @InjectView(R.id.im_cuoguo)
        ImageView imCuoguo;
        @InjectView(R.id.im_juli)
        ImageView imJuli;
        @InjectView(R.id.im_weizhi)
        ImageView imWeizhi;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Wraps the header view as is; it has no fields, and onBindViewHolder skips it.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        HeadHolder(View itemView) {
            super(itemView);
        }
    }
}
