/*
 * Binds the title bar, the four range radio buttons and the radio group of OrderRangeSetActivity
 * by id, casting each to its field's type. The quoted field text appears in the error if a view is
 * missing or has the wrong type. The activity's listeners and onCheckedChanged read these fields,
 * so inject must have run first.
 */
package com.valtarel.ido.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class OrderRangeSetActivity$$ViewInjector<T extends com.valtarel.ido.ui.OrderRangeSetActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.title_bar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tv_range10, "field 'tvRange10'");
    target.tvRange10 = finder.castView(view, R.id.tv_range10, "field 'tvRange10'");
    view = finder.findRequiredView(source, R.id.tv_range20, "field 'tvRange20'");
    target.tvRange20 = finder.castView(view, R.id.tv_range20, "field 'tvRange20'");
    view = finder.findRequiredView(source, R.id.tv_range30, "field 'tvRange30'");
    target.tvRange30 = finder.castView(view, R.id.tv_range30, "field 'tvRange30'");
    view = finder.findRequiredView(source, R.id.tv_range50, "field 'tvRange50'");
    target.tvRange50 = finder.castView(view, R.id.tv_range50, "field 'tvRange50'");
    view = finder.findRequiredView(source, R.id.rg_address, "field 'rgAddress'");
    target.rgAddress = finder.castView(view, R.id.rg_address, "field 'rgAddress'");
  }

  /**
   * Drops the six view references that inject stored on the target.
   */
  @Override public void reset(T target) {
    target.titlebar = null;
    target.tvRange10 = null;
    target.tvRange20 = null;
    target.tvRange30 = null;
    target.tvRange50 = null;
    target.rgAddress = null;
  }
}
