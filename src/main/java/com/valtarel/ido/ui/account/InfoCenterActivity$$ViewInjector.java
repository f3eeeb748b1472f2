/*
 * Binds the message screen's title bar and recycler view into an InfoCenterActivity on inject and
 * nulls both fields on reset. findRequiredView fails, naming the quoted field, when the layout
 * lacks either id.
 */
package com.valtarel.ido.ui.account;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class InfoCenterActivity$$ViewInjector<T extends InfoCenterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rv_info_center, "field 'rvInfoCenter'");
    target.rvInfoCenter = finder.castView(view, R.id.rv_info_center, "field 'rvInfoCenter'");
  }

  @Override public void reset(T target) {
    target.titleBar = null;
    target.rvInfoCenter = null;
  }
}
