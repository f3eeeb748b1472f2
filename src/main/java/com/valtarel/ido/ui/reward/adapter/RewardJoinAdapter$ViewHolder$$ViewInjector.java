/*
 * Binds the views of one RewardJoinAdapter.ViewHolder to the views of an inflated reward-join
 * item, looked up by resource id, and later clears them. inject asks the finder for each required
 * view in source and casts it to the field's type where that type is narrower than View. The
 * quoted field names are labels for the finder's error if a view is missing. reset sets the same
 * nine fields back to null, so the holder no longer refers to the item's views.
 */
package com.valtarel.ido.ui.reward.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;

public class RewardJoinAdapter$ViewHolder$$ViewInjector<T extends RewardJoinAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // This field and rlayoutUser are declared as plain View, so the found view is stored
        // without a castView call.
        view = finder.findRequiredView(source, R.id.llayout_reward_join_item, "field 'llayoutRewardJoinItem'");
        target.llayoutRewardJoinItem = view;
        view = finder.findRequiredView(source, R.id.iv_reward_detail_author_icon, "field 'ivRewardDetailAuthorIcon'");
        target.ivRewardDetailAuthorIcon = finder.castView(view, R.id.iv_reward_detail_author_icon, "field 'ivRewardDetailAuthorIcon'");
        view = finder.findRequiredView(source, R.id.tv_reward_detail_author_name, "field 'ivRewardDetailAuthorName'");
        target.ivRewardDetailAuthorName = finder.castView(view, R.id.tv_reward_detail_author_name, "field 'ivRewardDetailAuthorName'");
        view = finder.findRequiredView(source, R.id.tv_reward_detail_time, "field 'ivRewardDetailAuthorTiem'");
        target.ivRewardDetailAuthorTiem = finder.castView(view, R.id.tv_reward_detail_time, "field 'ivRewardDetailAuthorTiem'");
        view = finder.findRequiredView(source, R.id.tv_join_title, "field 'tvJoinTitle'");
        target.tvJoinTitle = finder.castView(view, R.id.tv_join_title, "field 'tvJoinTitle'");
        // The view with id iv_reward_join goes into the field rlayoutBgImg, which is typed
        // ImageView, so the view in the layout must be an ImageView for the cast to succeed.
        view = finder.findRequiredView(source, R.id.iv_reward_join, "field 'rlayoutBgImg'");
        target.rlayoutBgImg = finder.castView(view, R.id.iv_reward_join, "field 'rlayoutBgImg'");
        view = finder.findRequiredView(source, R.id.tv_join_order, "field 'tvJoinOrder'");
        target.tvJoinOrder = finder.castView(view, R.id.tv_join_order, "field 'tvJoinOrder'");
        view = finder.findRequiredView(source, R.id.tv_join_money, "field 'tvJoinMoney'");
        target.tvJoinMoney = finder.castView(view, R.id.tv_join_money, "field 'tvJoinMoney'");
        view = finder.findRequiredView(source, R.id.rlayout_user, "field 'rlayoutUser'");
        target.rlayoutUser = view;
    }

    @Override
    public void reset(T target) {
        // Clears exactly the fields that inject set.
        target.llayoutRewardJoinItem = null;
        target.ivRewardDetailAuthorIcon = null;
        target.ivRewardDetailAuthorName = null;
        target.ivRewardDetailAuthorTiem = null;
        target.tvJoinTitle = null;
        target.rlayoutBgImg = null;
        target.tvJoinOrder = null;
        target.tvJoinMoney = null;
        target.rlayoutUser = null;
    }
}
