/*
 * Binds the three wheels of OrderTimeSetActivity by id. It hooks backIv and confirmBt to back and
 * confirm through debouncing click listeners. Those two buttons are looked up only to attach
 * listeners and are stored in no field, so reset clears just the three wheels.
 */
package com.valtarel.ido.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtarel.ido.R;

public class OrderTimeSetActivity$$ViewInjector<T extends com.valtarel.ido.ui.OrderTimeSetActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dayWv, "field 'dayWv'");
    target.dayWv = finder.castView(view, R.id.dayWv, "field 'dayWv'");
    view = finder.findRequiredView(source, R.id.hourWv, "field 'hourWv'");
    target.hourWv = finder.castView(view, R.id.hourWv, "field 'hourWv'");
    view = finder.findRequiredView(source, R.id.minsWv, "field 'minsWv'");
    target.minsWv = finder.castView(view, R.id.minsWv, "field 'minsWv'");
    // The description names only the method, so a missing view reports the method it was meant to
    // call.
    view = finder.findRequiredView(source, R.id.backIv, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirmBt, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.dayWv = null;
    target.hourWv = null;
    target.minsWv = null;
  }
}
