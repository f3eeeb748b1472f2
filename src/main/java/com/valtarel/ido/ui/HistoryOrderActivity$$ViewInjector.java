/*
 * Binds the RadioGroup mainRG and the BGATitlebar titleBar of HistoryOrderActivity by resource id,
 * using a required lookup and cast. reset sets both fields back to null.
 */
package com.valtarel.ido.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class HistoryOrderActivity$$ViewInjector<T extends com.valtarel.ido.ui.HistoryOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainRG, "field 'mainRG'");
    target.mainRG = finder.castView(view, R.id.mainRG, "field 'mainRG'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override public void reset(T target) {
    target.mainRG = null;
    target.titleBar = null;
  }
}
