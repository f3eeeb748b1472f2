/*
 * Binds the fragment's SuperRecyclerView field to the view with id orderRecyclerView when inject
 * runs, failing if that view is missing, and clears the field again on reset.
 */
package com.valtarel.ido.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valtarel.ido.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class LostOrderFragment$$ViewInjector<T extends LostOrderFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderRecyclerView, "field 'orderRecyclerView'");
    target.orderRecyclerView = finder.castView(view, R.id.orderRecyclerView, "field 'orderRecyclerView'");
  }

  @Override public void reset(T target) {
    // After reset the fragment holds no reference to the list view.
    target.orderRecyclerView = null;
  }
}
