/*
 * Binds the seven row views of an assessment record item to the AssessRecordAdapter holder fields,
 * and clears them again. inject finds each view by id in the source and casts it to the field
 * type, including the custom RatingBar.
 */
package com.valtarel.ido.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;
import com.valtarel.ido.view.RatingBar;

public class AssessRecordAdapter$ViewHolder$$ViewInjector<T extends AssessRecordAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout missing one of these ids fails here, and the message
   * names the field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userHeadIv, "field 'userHeadIv'");
    target.userHeadIv = finder.castView(view, R.id.userHeadIv, "field 'userHeadIv'");
    view = finder.findRequiredView(source, R.id.userSexIv, "field 'userSexIv'");
    target.userSexIv = finder.castView(view, R.id.userSexIv, "field 'userSexIv'");
    view = finder.findRequiredView(source, R.id.userNameTv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.userNameTv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.hasSendCountTv, "field 'hasSendCountTv'");
    target.hasSendCountTv = finder.castView(view, R.id.hasSendCountTv, "field 'hasSendCountTv'");
    view = finder.findRequiredView(source, R.id.tradeTimeTv, "field 'tradeTimeTv'");
    target.tradeTimeTv = finder.castView(view, R.id.tradeTimeTv, "field 'tradeTimeTv'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.commentTv, "field 'commentTv'");
    target.commentTv = finder.castView(view, R.id.commentTv, "field 'commentTv'");
  }

  /**
   * Nulls the same seven fields that inject sets, so the holder releases its views.
   */
  @Override public void reset(T target) {
    target.userHeadIv = null;
    target.userSexIv = null;
    target.userNameTv = null;
    target.hasSendCountTv = null;
    target.tradeTimeTv = null;
    target.ratingBar = null;
    target.commentTv = null;
  }
}
