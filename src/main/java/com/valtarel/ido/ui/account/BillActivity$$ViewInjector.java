/*
 * Binds the bill screen's title bar and list view into a BillActivity on inject and clears both on
 * reset. findRequiredView fails with the quoted description if either id is missing from the
 * layout.
 */
package com.valtarel.ido.ui.account;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class BillActivity$$ViewInjector<T extends BillActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_bill, "field 'rvBill'");
    target.rvBill = finder.castView(view, R.id.rv_bill, "field 'rvBill'");
  }

  @Override public void reset(T target) {
    target.titleBar = null;
    target.rvBill = null;
  }
}
