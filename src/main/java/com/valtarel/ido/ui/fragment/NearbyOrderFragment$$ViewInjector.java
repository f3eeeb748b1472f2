/*
 * Binds the five views of NearbyOrderFragment's layout from source onto the fragment's fields,
 * failing with the quoted description if an id is missing or a view has the wrong type. No click
 * listeners are set here; the fragment attaches its own in initView. reset nulls the same five
 * fields so the fragment no longer holds the views.
 */
package com.valtarel.ido.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class NearbyOrderFragment$$ViewInjector<T extends com.valtarel.ido.ui.fragment.NearbyOrderFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderRecyclerView, "field 'orderRecyclerView'");
    target.orderRecyclerView = finder.castView(view, R.id.orderRecyclerView, "field 'orderRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_lost_order, "field 'lostOrderBtn'");
    target.lostOrderBtn = finder.castView(view, R.id.btn_lost_order, "field 'lostOrderBtn'");
    view = finder.findRequiredView(source, R.id.rednumTV, "field 'rednumTV'");
    target.rednumTV = finder.castView(view, R.id.rednumTV, "field 'rednumTV'");
    view = finder.findRequiredView(source, R.id.qiangIV, "field 'qiangIV'");
    target.qiangIV = finder.castView(view, R.id.qiangIV, "field 'qiangIV'");
    view = finder.findRequiredView(source, R.id.RedLL, "field 'RedLL'");
    target.RedLL = finder.castView(view, R.id.RedLL, "field 'RedLL'");
  }

  @Override public void reset(T target) {
    target.orderRecyclerView = null;
    target.lostOrderBtn = null;
    target.rednumTV = null;
    target.qiangIV = null;
    target.RedLL = null;
  }
}
