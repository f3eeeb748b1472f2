/*
 * Binds GuideActivity's pager, indicator layout and start button by id. It routes start-button
 * clicks to show through ButterKnife's debouncing listener.
 */
package com.valtarel.ido.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtarel.ido.R;

public class GuideActivity$$ViewInjector<T extends GuideActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing, so every one of
    // these views must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.welcome_viewPagerId, "field 'welcomeViewPagerId'");
    target.welcomeViewPagerId = finder.castView(view, R.id.welcome_viewPagerId, "field 'welcomeViewPagerId'");
    view = (View) finder.findRequiredView(source, R.id.welcome_linearlayoutId, "field 'welcomeLinearlayoutId'");
    target.welcomeLinearlayoutId = finder.castView(view, R.id.welcome_linearlayoutId, "field 'welcomeLinearlayoutId'");
    view = (View) finder.findRequiredView(source, R.id.welcome_btnId, "field 'welcomeBtnId' and method 'show'");
    target.welcomeBtnId = finder.castView(view, R.id.welcome_btnId, "field 'welcomeBtnId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.show(p0);
      }
    });
  }

  /**
   * Only the three fields are nulled; the button's click listener stays on the view.
   */
  @Override public void reset(T target) {
    target.welcomeViewPagerId = null;
    target.welcomeLinearlayoutId = null;
    target.welcomeBtnId = null;
  }
}
