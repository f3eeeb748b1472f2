/*
 * Binds views from the activity's layout to its fields and routes clicks to its handlers. inject
 * looks up each id in source and casts it to the field's type. The four clickable views each get a
 * DebouncingOnClickListener that passes the clicked View to the target method of the same name.
 * Fields and methods are reached directly, so they cannot be private in the activity.
 */
package com.valtarel.ido.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtarel.ido.R;

public class MyRedEvenlopeActivity$$ViewInjector<T extends com.valtarel.ido.ui.fragment.MyRedEvenlopeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView fail with the quoted description when the id is missing or the
    // view has another type, so a layout change surfaces at inject time.
    view = finder.findRequiredView(source, R.id.touxaingid, "field 'touxaing'");
    target.touxaing = finder.castView(view, R.id.touxaingid, "field 'touxaing'");
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'backIv'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.backIv(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shouIV, "field 'shouIV' and method 'shouIV'");
    target.shouIV = finder.castView(view, R.id.shouIV, "field 'shouIV'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.shouIV(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.paiIV, "field 'paiIV' and method 'paiIV'");
    target.paiIV = finder.castView(view, R.id.paiIV, "field 'paiIV'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.paiIV(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.helpIv, "field 'helpIv' and method 'helpIv'");
    target.helpIv = finder.castView(view, R.id.helpIv, "field 'helpIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.helpIv(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  /**
   * Nulls every bound field so the target stops referencing views; click listeners set in inject
   * are left on the views.
   */
  @Override public void reset(T target) {
    target.touxaing = null;
    target.backIv = null;
    target.shouIV = null;
    target.paiIV = null;
    target.helpIv = null;
    target.tv_name = null;
  }
}
