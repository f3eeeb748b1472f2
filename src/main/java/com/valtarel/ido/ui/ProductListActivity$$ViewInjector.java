/*
 * Binds ProductListActivity's toolbar and recyclerview fields. inject looks up each required view
 * by resource id in the source, casts it to the field's type and stores it on the target. reset
 * sets both fields back to null.
 */
package com.valtarel.ido.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

/**
 * Butterknife. Don't modify!
 */
public class ProductListActivity$$ViewInjector<T extends ProductListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.recyclerview = null;
  }
}
