/*
 * Binds eight views of OrderSexSetActivity by id and wires four of them to its click methods.
 * backIv goes to back, confirmBt to confirm, and the three row layouts to buxianClick, manClick
 * and womenClick. Each listener is a DebouncingOnClickListener, which ignores clicks that arrive
 * before it re-enables itself on the next main-thread post. So a quick double tap on confirm does
 * not run it twice. The three icons are only bound, since their rows take the taps. reset clears
 * the fields but leaves the listeners on the views.
 */
package com.valtarel.ido.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtarel.ido.R;

public class OrderSexSetActivity$$ViewInjector<T extends com.valtarel.ido.ui.OrderSexSetActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view points at both in the
    // error.
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'back'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    // The target is final so the listener can call back into it on each click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirmBt, "field 'confirmBt' and method 'confirm'");
    target.confirmBt = finder.castView(view, R.id.confirmBt, "field 'confirmBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buxianIv, "field 'buxianIv'");
    target.buxianIv = finder.castView(view, R.id.buxianIv, "field 'buxianIv'");
    // Taps go to the whole row layout, not just its icon, so the full row is clickable.
    view = finder.findRequiredView(source, R.id.buxianLl, "field 'buxianLl' and method 'buxianClick'");
    target.buxianLl = finder.castView(view, R.id.buxianLl, "field 'buxianLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buxianClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.manIv, "field 'manIv'");
    target.manIv = finder.castView(view, R.id.manIv, "field 'manIv'");
    view = finder.findRequiredView(source, R.id.manLl, "field 'manLl' and method 'manClick'");
    target.manLl = finder.castView(view, R.id.manLl, "field 'manLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.manClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.womenIv, "field 'womenIv'");
    target.womenIv = finder.castView(view, R.id.womenIv, "field 'womenIv'");
    view = finder.findRequiredView(source, R.id.womenLl, "field 'womenLl' and method 'womenClick'");
    target.womenLl = finder.castView(view, R.id.womenLl, "field 'womenLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.womenClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.backIv = null;
    target.confirmBt = null;
    target.buxianIv = null;
    target.buxianLl = null;
    target.manIv = null;
    target.manLl = null;
    target.womenIv = null;
    target.womenLl = null;
  }
}
