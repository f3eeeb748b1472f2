/*
 * Binds the views of Main4Activity's layout into its fields and clears them again. inject fills
 * tvBc, toolbar, rlJpsj, tvSqsj and llNodata in turn, and reset nulls the same five fields so the
 * activity no longer holds the views.
 */
package com.valtarel.ido.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class Main4Activity$$ViewInjector<T extends com.valtarel.ido.ui.Main4Activity> implements ButterKnife.Injector<T> {
  /**
   * Each field needs two steps: findRequiredView locates the view by id and fails with the quoted
   * field text if it is absent, then castView converts it to the field's type and reports the same
   * text if the cast fails. The source must already hold the inflated layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bc, "field 'tvBc'");
    target.tvBc = (TextView) finder.castView(view, R.id.tv_bc, "field 'tvBc'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_jpsj, "field 'rlJpsj'");
    target.rlJpsj = (ListView) finder.castView(view, R.id.rl_jpsj, "field 'rlJpsj'");
    view = finder.findRequiredView(source, R.id.tv_sqsj, "field 'tvSqsj'");
    target.tvSqsj = (TextView) finder.castView(view, R.id.tv_sqsj, "field 'tvSqsj'");
    view = finder.findRequiredView(source, R.id.ll_nodata, "field 'llNodata'");
    target.llNodata = (LinearLayout) finder.castView(view, R.id.ll_nodata, "field 'llNodata'");
  }

  /**
   * Nulls every field that inject set, in the same order, leaving none behind.
   */
  @Override public void reset(T target) {
    target.tvBc = null;
    target.toolbar = null;
    target.rlJpsj = null;
    target.tvSqsj = null;
    target.llNodata = null;
  }
}
