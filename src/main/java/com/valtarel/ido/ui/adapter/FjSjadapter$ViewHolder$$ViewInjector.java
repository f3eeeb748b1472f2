/*
 * Binds the three views of FjSjadapter.ViewHolder by resource id, and can clear them again.
 * ButterKnife.inject, called in the holder's constructor, dispatches to inject here.
 */
package com.valtarel.ido.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;

// Generated code from Butter Knife. Do not modify!
public class FjSjadapter$ViewHolder$$ViewInjector<T extends com.valtarel.ido.ui.adapter.FjSjadapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field is looked up as a required view, so a layout lacking touid, nameid or content makes
   * findRequiredView throw with the quoted field description. castView then casts each view to the
   * field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.touid, "field 'touid'");
    target.touid = finder.castView(view, R.id.touid, "field 'touid'");
    view = finder.findRequiredView(source, R.id.nameid, "field 'nameid'");
    target.nameid = finder.castView(view, R.id.nameid, "field 'nameid'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Nulls the same three fields that inject set, dropping the view references.
   */
  @Override public void reset(T target) {
    target.touid = null;
    target.nameid = null;
    target.content = null;
  }
}
