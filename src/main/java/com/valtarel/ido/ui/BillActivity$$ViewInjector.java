/*
 * Binds BillActivity's title bar and bill list by id into its fields, failing with the quoted
 * field name if either id is missing.
 */
package com.valtarel.ido.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class BillActivity$$ViewInjector<T extends BillActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.rv_bill, "field 'rvBill'");
    target.rvBill = finder.castView(view, R.id.rv_bill, "field 'rvBill'");
  }

  /**
   * Clears both references; no listeners were attached here.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.rvBill = null;
  }
}
