/*
 * Binds ReceiveCommActivity's list, swipe-to-refresh container, empty-state text and toolbar.
 * inject finds each required view by id in the source and casts it to the field's type. reset
 * nulls the same four fields.
 */
package com.valtarel.ido.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

/**
 * Butterknife. Don't modify!
 */
public class ReceiveCommActivity$$ViewInjector<T extends ReceiveCommActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderRecyclerView, "field 'orderRecyclerView'");
    target.orderRecyclerView = (RecyclerView) finder.castView(view, R.id.orderRecyclerView, "field 'orderRecyclerView'");
    // The layout id swipe_refresh_widget is stored in the field swipeRefresh; the quoted text
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = (TextView) finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.orderRecyclerView = null;
    target.swipeRefresh = null;
    target.textView = null;
    target.toolbar = null;
  }
}
