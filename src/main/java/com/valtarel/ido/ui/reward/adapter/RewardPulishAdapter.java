/*
 * Shows a RecyclerView list of published reward orders. Each row shows an order's text, money,
 * creation time, video count and deadline, plus a grid of its videos. setData replaces the
 * adapter's own list and refreshes it; onBindViewHolder reads the list entry at the position,
 * formats the deadline text with optional red, smaller styling, and picks visible sections from
 * the video count and the current time. A row click opens RewardDetailsActivity for that order,
 * and each grid gets a fresh RewardPulishVideoAdapter.
 */
package com.valtarel.ido.ui.reward.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valtarel.ido.R;
import com.valtarel.ido.bean.reward.RewardPulish;
import com.valtarel.ido.ui.reward.RewardDetailsActivity;
import com.valtarel.ido.utils.Formater;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class RewardPulishAdapter extends RecyclerView.Adapter<RewardPulishAdapter.ViewHolder> {
    /**
     * Owned by the adapter; setData copies incoming items into it, so the caller's list is not
     * kept.
     */
    private ArrayList<RewardPulish> rewardPulishsList = new ArrayList<RewardPulish>();
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Context context;

    public RewardPulishAdapter(Context ctx) {
        this.context = ctx;
    }

    /**
     * Returns the live backing list, so changes made through it show only after a notify call.
     */
    public ArrayList<RewardPulish> getDatas() {
        return rewardPulishsList;
    }

    /**
     * A null argument is ignored and leaves the current rows in place; an empty list clears all
     * rows.
     */
    public void setData(ArrayList<RewardPulish> s) {
        if (s != null) {
            rewardPulishsList.clear();
            rewardPulishsList.addAll(s);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_pulish, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The order fields come from the nested media-order object, while video count and video
        // list come from the outer RewardPulish entry.
        final RewardPulish.MediaOrderViewBean rewardPulishItem = rewardPulishsList.get(position).getMediaOrderView();
        holder.tvRewardContent.setText(rewardPulishItem.getWords());
        df.format(rewardPulishItem.getDeadline());
        holder.tvRewardCreatTime.setText(Formater.formatDate(rewardPulishItem.getCreateTime()));
        //      生成时间
        holder.tvRewardMoney.setText(rewardPulishItem.getMoney() + "元");
        holder.tvRewardVideoCount.setText(rewardPulishsList.get(position).getDynamicCount() + "个视频");
        // headText drives both deadline labels below; it must be non-empty, because the
        // last-character checks take a substring ending at its length.
        String headText = Formater.formatDate2(rewardPulishItem.getDeadline());
        //候补界面开始部分
        if (headText.substring(headText.length() - 1, headText.length()).equals("天")) {
            SpannableStringBuilder headTime1 = new SpannableStringBuilder();
            headTime1.append(headText);
            headTime1.setSpan(new AbsoluteSizeSpan(12, true), 8, headText.length() - 1, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            headTime1.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2828")), 8, headText.length() -
                    1, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvRewardEndTime2.setText(headTime1);
        } else if (headText.substring(headText.length() - 1, headText.length()).equals("时")) {

            SpannableStringBuilder headTime2 = new SpannableStringBuilder();
            headTime2.append(headText);
            headTime2.setSpan(new AbsoluteSizeSpan(12, true), 8, headText.length() - 2, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            headTime2.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2828")), 8, headText.length() -
                    2, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvRewardEndTime2.setText(headTime2);
        } else {
            holder.tvRewardEndTime2.setText(headText);
        }
        holder.tvRewardMoney2.setText(rewardPulishItem.getMoney() + "元");
        // Both branches set all three visibilities because holders are reused; a row with no
        // videos would otherwise keep the grid shown by an earlier row.
        if (rewardPulishsList.get(position).getDynamicViewList().size() == 0) {

            holder.gvRewardGridView.setVisibility(View.GONE);
            holder.rlayoutReward.setVisibility(View.GONE);
            holder.rlayoutNoReward.setVisibility(View.VISIBLE);

        } else {
            holder.gvRewardGridView.setVisibility(View.VISIBLE);
            holder.rlayoutReward.setVisibility(View.VISIBLE);
            holder.rlayoutNoReward.setVisibility(View.GONE);

        }

        // The deadline is compared with System.currentTimeMillis, so it is treated as epoch
        // milliseconds; at or after the deadline the ended label replaces the countdown label.
        if (System.currentTimeMillis() >= rewardPulishItem.getDeadline()) {
            holder.tvRewardEnd.setVisibility(View.VISIBLE);
            holder.tvRewardEndTime.setVisibility(View.GONE);
        } else {
            holder.tvRewardEnd.setVisibility(View.GONE);
            holder.tvRewardEndTime.setVisibility(View.VISIBLE);

            //倒计时部分
            if (headText.substring(headText.length() - 1, headText.length()).equals("天")) {
                SpannableStringBuilder str = new SpannableStringBuilder();
                str.append(headText);
                str.setSpan(new AbsoluteSizeSpan(12, true), 8, headText.length() - 1, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2828")), 8, headText.length() -
                        1, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvRewardEndTime.setText(str);
            } else if (headText.substring(headText.length() - 1, headText.length()).equals("时")) {
                SpannableStringBuilder str = new SpannableStringBuilder();
                str.append(headText);
                str.setSpan(new AbsoluteSizeSpan(12, true), 8, headText.length() - 2, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2828")), 8, headText.length() -
                        2, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvRewardEndTime.setText(str);
            } else {
                holder.tvRewardEndTime.setText(headText);
            }
        }
        // A new listener is set on every bind so it captures this row's item rather than one left
        // from a previous use of the holder.
        holder.llayoutRewardPulish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RewardPulishAdapter.this.context, RewardDetailsActivity.class);
                // The order id goes into the extra as a String, so the receiving activity must
                // read it as a String.
                intent.putExtra("mediaOrderId", "" + rewardPulishItem.getId());
                RewardPulishAdapter.this.context.startActivity(intent);
            }
        });

        // The grid adapter wraps the entry's video list directly, and a new one is built each
        // bind.
        RewardPulishVideoAdapter adapter = new RewardPulishVideoAdapter(context, rewardPulishsList.get(position)
                .getDynamicViewList
                        ());
        holder.gvRewardGridView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // Reports the backing list's size; the list is created with the adapter, so the zero
        // branch only matters if it were set to null.
        return rewardPulishsList == null ? 0 : rewardPulishsList.size();
    }

    /**
     * Fields are package-private so the injector in this package can assign them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_reward_content)
        TextView tvRewardContent;
        @InjectView(R.id.tv_reward_money2)
        TextView tvRewardMoney2;
        @InjectView(R.id.tv_reward_money)
        TextView tvRewardMoney;
        @InjectView(R.id.tv_reward_end2)
        TextView tvRewardEndTime2;
        @InjectView(R.id.cv_countdownViewTest4)
        TextView tvRewardEndTime;
        @InjectView(R.id.tv_reward_end)
        TextView tvRewardEnd;
        @InjectView(R.id.tv_reward_video_count)
        TextView tvRewardVideoCount;
        @InjectView(R.id.gv_reward_gridView)
        GridView gvRewardGridView;
        @InjectView(R.id.tv_reward_creat_time)
        TextView tvRewardCreatTime;
        @InjectView(R.id.llayout_reward_pulish)
        View llayoutRewardPulish;
        @InjectView(R.id.rlayout_no_reward)
        View rlayoutNoReward;
        @InjectView(R.id.rlayout_reward)
        View rlayoutReward;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView before any bind reads them.
            ButterKnife.inject(this, itemView);
        }
    }
}
