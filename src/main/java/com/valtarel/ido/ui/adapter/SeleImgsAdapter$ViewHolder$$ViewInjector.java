/*
 * Binds a SeleImgsAdapter.ViewHolder exactly as the header injector binds HeadHolder: the same two
 * ids fill the same two fields, which inject looks up and reset nulls.
 */
package com.valtarel.ido.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class SeleImgsAdapter$ViewHolder$$ViewInjector<T extends SeleImgsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id must exist in the inflated item layout, or injection fails naming the field.
    view = finder.findRequiredView(source, R.id.image_view, "field 'imCuoguo'");
    target.imCuoguo = finder.castView(view, R.id.image_view, "field 'imCuoguo'");
    view = finder.findRequiredView(source, R.id.im_delete, "field 'imDelete'");
    target.imDelete = finder.castView(view, R.id.im_delete, "field 'imDelete'");
  }

  @Override public void reset(T target) {
    target.imCuoguo = null;
    target.imDelete = null;
  }
}
