/*
 * Binds HomeActivity's tab RadioGroup and its center ImageView from the source view tree, failing
 * with an error naming the field when an id is missing or a view has the wrong type; reset sets
 * both fields back to null.
 */
package com.valtarel.ido.ui.portlet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class HomeActivity$$ViewInjector<T extends com.valtarel.ido.ui.portlet.HomeActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_radio, "field 'mainRadio'");
    target.mainRadio = (RadioGroup) finder.castView(view, R.id.main_radio, "field 'mainRadio'");
    view = finder.findRequiredView(source, R.id.rb_center, "field 'rbCenter'");
    target.rbCenter = (ImageView) finder.castView(view, R.id.rb_center, "field 'rbCenter'");
  }

  @Override public void reset(T target) {
    target.mainRadio = null;
    target.rbCenter = null;
  }
}
