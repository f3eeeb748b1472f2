/*
 * Binds GuideActivity's pager, indicator layout and button from the given source view tree, and
 * wires the button's clicks to show; reset clears the same fields.
 */
package com.valtarel.ido.ui.portlet;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtarel.ido.R;

public class GuideActivity$$ViewInjector<T extends com.valtarel.ido.ui.portlet.GuideActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error; castView does the same for a wrong view type.
    view = finder.findRequiredView(source, R.id.welcome_viewPagerId, "field 'welcomeViewPagerId'");
    target.welcomeViewPagerId = (ViewPager) finder.castView(view, R.id.welcome_viewPagerId, "field 'welcomeViewPagerId'");
    view = finder.findRequiredView(source, R.id.welcome_linearlayoutId, "field 'welcomeLinearlayoutId'");
    target.welcomeLinearlayoutId = (LinearLayout) finder.castView(view, R.id.welcome_linearlayoutId, "field 'welcomeLinearlayoutId'");
    view = finder.findRequiredView(source, R.id.welcome_btnId, "field 'welcomeBtnId' and method 'show'");
    target.welcomeBtnId = (ImageView) finder.castView(view, R.id.welcome_btnId, "field 'welcomeBtnId'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run show twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.show(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.welcomeViewPagerId = null;
    target.welcomeLinearlayoutId = null;
    target.welcomeBtnId = null;
  }
}
