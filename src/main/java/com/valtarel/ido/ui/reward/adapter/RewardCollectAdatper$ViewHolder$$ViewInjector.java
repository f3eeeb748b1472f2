/*
 * Binds the collect-card item views for RewardCollectAdatper.ViewHolder. inject looks up each
 * required id in the source view through ButterKnife's Finder, which fails with the quoted field
 * description if a view is missing. castView turns the view into the field's declared type, and
 * reset clears all six fields.
 */
package com.valtarel.ido.ui.reward.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;

public class RewardCollectAdatper$ViewHolder$$ViewInjector<T extends RewardCollectAdatper.ViewHolder> implements ButterKnife.Injector<T>{
    /**
     * The card itself is kept as a plain View, so it is assigned without a cast; the other five
     * are cast to NetworkImageView, TextView or ImageView.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_item_collect_card, "field 'listItemCollectCard'");
        target.listItemCollectCard = view;
        view = finder.findRequiredView(source, R.id.iv_head_img, "field 'ivHeadImg'");
        target.ivHeadImg = finder.castView(view, R.id.iv_head_img, "field 'ivHeadImg'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tv_collect_content, "field 'tvCollectContent'");
        target.tvCollectContent = finder.castView(view, R.id.tv_collect_content, "field 'tvCollectContent'");
        view = finder.findRequiredView(source, R.id.tv_collect_money, "field 'tvCollectMoney'");
        target.tvCollectMoney = finder.castView(view, R.id.tv_collect_money, "field 'tvCollectMoney'");
        view = finder.findRequiredView(source, R.id.iv_bg_image, "field 'ivBgImage'");
        target.ivBgImage = finder.castView(view, R.id.iv_bg_image, "field 'ivBgImage'");
    }

    /**
     * Nulls every bound field so the holder stops referencing its views after unbinding.
     */
    @Override public void reset(T target) {
        target.listItemCollectCard = null;
        target.ivHeadImg = null;
        target.tvUserName = null;
        target.tvCollectContent = null;
        target.tvCollectMoney = null;
        target.ivBgImage = null;
    }
}
