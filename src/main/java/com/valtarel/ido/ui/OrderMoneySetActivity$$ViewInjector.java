/*
 * Binds the four views OrderMoneySetActivity reads. Each view is looked up by id in source and
 * cast to its field's type. The quoted field text names the field in the error thrown if a view is
 * missing or has the wrong type.
 */
package com.valtarel.ido.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class OrderMoneySetActivity$$ViewInjector<T extends com.valtarel.ido.ui.OrderMoneySetActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.moneyEt, "field 'moneyEt'");
    target.moneyEt = finder.castView(view, R.id.moneyEt, "field 'moneyEt'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.mianyiTv, "field 'mianyiTv'");
    target.mianyiTv = finder.castView(view, R.id.mianyiTv, "field 'mianyiTv'");
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds the views.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.moneyEt = null;
    target.checkbox = null;
    target.mianyiTv = null;
  }
}
