/*
 * Binds the six annotated view fields of the received-envelope list activity and clears them
 * again. inject finds each required view by id in the source, casts it to the field's declared
 * type and assigns it to the target. reset sets the same six fields back to null. The activity
 * triggers this binding through ButterKnife.inject(this) after it has set its layout.
 */
package com.valtarel.ido.ui.redEnevlope;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class ReceiveRedEnevlopeListActivity$$ViewInjector<T extends com.valtarel.ido.ui.redEnevlope.ReceiveRedEnevlopeListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source,
    // so the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.touxaingid, "field 'touxaing'");
    target.touxaing = finder.castView(view, R.id.touxaingid, "field 'touxaing'");
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.red_numTV, "field 'red_numTV'");
    target.red_numTV = finder.castView(view, R.id.red_numTV, "field 'red_numTV'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.orderRecyclerView, "field 'orderRecyclerView'");
    target.orderRecyclerView = finder.castView(view, R.id.orderRecyclerView, "field 'orderRecyclerView'");
  }

  /**
   * Must null exactly the fields that inject assigns; a field added to only one of the two methods
   * would be left bound or never bound.
   */
  @Override public void reset(T target) {
    target.touxaing = null;
    target.backIv = null;
    target.red_numTV = null;
    target.tv_money = null;
    target.tv_name = null;
    target.orderRecyclerView = null;
  }
}
