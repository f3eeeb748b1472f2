/*
 * Binds the BGATitlebar titleBar of LostOrderActivity by resource id, using a required lookup and
 * cast. reset sets it back to null.
 */
package com.valtarel.ido.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class LostOrderActivity$$ViewInjector<T extends com.valtarel.ido.ui.LostOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override public void reset(T target) {
    target.titleBar = null;
  }
}
