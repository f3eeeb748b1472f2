/*
 * Binds the seven widget fields of ReceiveCommAdapter.ViewHolder to views looked up by id in a
 * given source, and clears them again. inject finds each view with findRequiredView and then casts
 * it to the field's declared type with castView, one field at a time. reset undoes this by nulling
 * every field it set.
 */
package com.valtarel.ido.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;
import com.valtarel.ido.view.FlexibleRatingBar;

public class ReceiveCommAdapter$ViewHolder$$ViewInjector<T extends ReceiveCommAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup passes a description naming the field, so a missing or wrongly typed view is
   * reported against that field instead of surfacing later as a null widget. commentStar is cast
   * to FlexibleRatingBar, so the layout must use that view type for comment_star.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_head_home, "field 'imHeadHome'");
    target.imHeadHome = finder.castView(view, R.id.im_head_home, "field 'imHeadHome'");
    view = finder.findRequiredView(source, R.id.im_head_sex, "field 'imHeadSex'");
    target.imHeadSex = finder.castView(view, R.id.im_head_sex, "field 'imHeadSex'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_cg, "field 'tvCg'");
    target.tvCg = finder.castView(view, R.id.tv_cg, "field 'tvCg'");
    view = finder.findRequiredView(source, R.id.comment_star, "field 'commentStar'");
    target.commentStar = finder.castView(view, R.id.comment_star, "field 'commentStar'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * Drops all seven view references. After this call the holder keeps no views, and its fields
   * stay null until inject runs again.
   */
  @Override public void reset(T target) {
    target.imHeadHome = null;
    target.imHeadSex = null;
    target.tvName = null;
    target.tvCg = null;
    target.commentStar = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
