/*
 * Binds HomeActivity's content pager, two tab radio buttons, their radio group and the center
 * image by id into the matching fields. reset nulls all five.
 */
package com.valtarel.ido.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class HomeActivity$$ViewInjector<T extends HomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The myViewpager field is bound to R.id.layout_content, so the view with that id must be a
    // MyViewpager for castView to succeed.
    view = (View) finder.findRequiredView(source, R.id.layout_content, "field 'myViewpager'");
    target.myViewpager = finder.castView(view, R.id.layout_content, "field 'myViewpager'");
    view = (View) finder.findRequiredView(source, R.id.rb_sy, "field 'rbSy'");
    target.rbSy = finder.castView(view, R.id.rb_sy, "field 'rbSy'");
    view = (View) finder.findRequiredView(source, R.id.rb_wd, "field 'rbWd'");
    target.rbWd = finder.castView(view, R.id.rb_wd, "field 'rbWd'");
    view = (View) finder.findRequiredView(source, R.id.main_radio, "field 'mainRadio'");
    target.mainRadio = finder.castView(view, R.id.main_radio, "field 'mainRadio'");
    view = (View) finder.findRequiredView(source, R.id.rb_center, "field 'rbCenter'");
    target.rbCenter = finder.castView(view, R.id.rb_center, "field 'rbCenter'");
  }

  /**
   * No listeners are set here; HomeActivity attaches its own in initData.
   */
  @Override public void reset(T target) {
    target.myViewpager = null;
    target.rbSy = null;
    target.rbWd = null;
    target.mainRadio = null;
    target.rbCenter = null;
  }
}
