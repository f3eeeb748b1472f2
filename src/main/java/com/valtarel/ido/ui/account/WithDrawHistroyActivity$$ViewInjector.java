/*
 * Fills WithDrawHistroyActivity's titleBar and rvBill from the views with ids title_bar and
 * rv_bill, casting each view to the field's type. findRequiredView fails, naming the quoted field,
 * when either view is absent from the layout. reset sets both fields back to null.
 */
package com.valtarel.ido.ui.account;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class WithDrawHistroyActivity$$ViewInjector<T extends com.valtarel.ido.ui.account.WithDrawHistroyActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_bill, "field 'rvBill'");
    target.rvBill = finder.castView(view, R.id.rv_bill, "field 'rvBill'");
  }

  @Override
  public void reset(T target) {
    target.titleBar = null;
    target.rvBill = null;
  }
}
