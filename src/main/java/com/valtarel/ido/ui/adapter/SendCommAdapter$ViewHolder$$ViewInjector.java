/*
 * Fills a SendCommAdapter.ViewHolder from a review row: inject looks up seven views by id in the
 * source, in the order they are declared, and casts each one into the matching field; reset sets
 * the same seven fields back to null.
 */
package com.valtarel.ido.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class SendCommAdapter$ViewHolder$$ViewInjector<T extends SendCommAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout without one of these ids fails injection with the
    // quoted field name instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.im_head_home, "field 'imHeadHome'");
    target.imHeadHome = finder.castView(view, R.id.im_head_home, "field 'imHeadHome'");
    view = finder.findRequiredView(source, R.id.im_head_sex, "field 'imHeadSex'");
    target.imHeadSex = finder.castView(view, R.id.im_head_sex, "field 'imHeadSex'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_cg, "field 'tvCg'");
    target.tvCg = finder.castView(view, R.id.tv_cg, "field 'tvCg'");
    // comment_star is cast to the field's own type, FlexibleRatingBar, so the view in the layout
    // must be that class.
    view = finder.findRequiredView(source, R.id.comment_star, "field 'commentStar'");
    target.commentStar = finder.castView(view, R.id.comment_star, "field 'commentStar'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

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
