/*
 * Binds the fragment's three views from source onto its fields, failing with the quoted
 * description if an id is missing or a view has another type. reset, reached through
 * ButterKnife.reset in onDestroyView, nulls them again.
 */
package com.valtarel.ido.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class ProductFragment$$ViewInjector<T extends com.valtarel.ido.ui.fragment.ProductFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderRecyclerView, "field 'orderRecyclerView'");
    target.orderRecyclerView = finder.castView(view, R.id.orderRecyclerView, "field 'orderRecyclerView'");
    view = finder.findRequiredView(source, R.id.lv_num, "field 'lvNum'");
    target.lvNum = finder.castView(view, R.id.lv_num, "field 'lvNum'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
  }

  @Override public void reset(T target) {
    target.orderRecyclerView = null;
    target.lvNum = null;
    target.textView = null;
  }
}
