/*
 * Binds the twelve view fields of RewardPulishAdapter.ViewHolder from an item layout by resource
 * id and clears them again. inject looks each id up in the source through the finder and, for
 * typed fields, casts the found view to the field's type; reset sets the same twelve fields back
 * to null. The holder's constructor is what starts inject, so the fields are filled before any
 * bind code reads them.
 */
package com.valtarel.ido.ui.reward.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class RewardPulishAdapter$ViewHolder$$ViewInjector<T extends RewardPulishAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // source, so every one of these ids must exist in the item layout.
    view = (View) finder.findRequiredView(source, R.id.llayout_reward_pulish, "field 'llayoutRewardPulish'");
    // The three layout containers are typed as plain View, so they are assigned without castView.
    target.llayoutRewardPulish = view;
    view = (View) finder.findRequiredView(source, R.id.rlayout_no_reward, "field 'rlayoutNoReward'");
    target.rlayoutNoReward = view;
    view = (View) finder.findRequiredView(source, R.id.rlayout_reward, "field 'rlayoutReward'");
    target.rlayoutReward = view;
    view = (View) finder.findRequiredView(source, R.id.tv_reward_content, "field 'tvRewardContent'");
    // castView converts the found View to the declared TextView or GridView type of the target
    // field, using the id and description to report a type mismatch.
    target.tvRewardContent = finder.castView(view, R.id.tv_reward_content, "field 'tvRewardContent'");
    view = (View) finder.findRequiredView(source, R.id.tv_reward_money, "field 'tvRewardMoney'");
    target.tvRewardMoney = finder.castView(view, R.id.tv_reward_money, "field 'tvRewardMoney'");
    // tvRewardEndTime is bound to the countdown id rather than an id named after the field, so the
    // two names do not match.
    view = (View) finder.findRequiredView(source, R.id.cv_countdownViewTest4, "field 'tvRewardEndTime'");
    target.tvRewardEndTime = finder.castView(view, R.id.cv_countdownViewTest4, "field 'tvRewardEndTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_reward_end, "field 'tvRewardEnd'");
    target.tvRewardEnd = finder.castView(view, R.id.tv_reward_end, "field 'tvRewardEnd'");
    view = (View) finder.findRequiredView(source, R.id.tv_reward_video_count, "field 'tvRewardVideoCount'");
    target.tvRewardVideoCount = finder.castView(view, R.id.tv_reward_video_count, "field 'tvRewardVideoCount'");
    view = (View) finder.findRequiredView(source, R.id.gv_reward_gridView, "field 'gvRewardGridView'");
    target.gvRewardGridView = finder.castView(view, R.id.gv_reward_gridView, "field 'gvRewardGridView'");
    view = (View) finder.findRequiredView(source, R.id.tv_reward_creat_time, "field 'tvRewardCreatTime'");
    target.tvRewardCreatTime = finder.castView(view, R.id.tv_reward_creat_time, "field 'tvRewardCreatTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_reward_money2, "field 'tvRewardMoney2'");
    target.tvRewardMoney2 = finder.castView(view, R.id.tv_reward_money2, "field 'tvRewardMoney2'");
    view = (View) finder.findRequiredView(source, R.id.tv_reward_end2, "field 'tvRewardEndTime2'");
    target.tvRewardEndTime2 = finder.castView(view, R.id.tv_reward_end2, "field 'tvRewardEndTime2'");
  }

  @Override
  public void reset(T target) {
    // reset nulls exactly the fields inject set, letting the holder drop its view references.
    target.llayoutRewardPulish = null;
    target.rlayoutNoReward = null;
    target.rlayoutReward = null;
    target.tvRewardContent = null;
    target.tvRewardMoney = null;
    target.tvRewardEndTime = null;
    target.tvRewardEnd = null;
    target.tvRewardVideoCount = null;
    target.gvRewardGridView = null;
    target.tvRewardCreatTime = null;
    target.tvRewardMoney2 = null;
    target.tvRewardEndTime2 = null;
  }
}
