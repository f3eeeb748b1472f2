/*
 * Binds an AboutUsActivity's views and click handlers onto the instance, then clears them again.
 * inject looks up each view by id in the source, casts it into the matching target field, and
 * gives four rows debounced click listeners that call the target's handler methods. reset nulls
 * the same six fields. inject depends on the layout already being set, because findRequiredView
 * fails when an id is absent.
 */
package com.valtarel.ido.ui.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;

// Generated code from Butter Knife. Do not modify!
public class AboutUsActivity$$ViewInjector<T extends AboutUsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.versionTv, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.versionTv, "field 'versionTv'");
    // The description string names both the field and the handler, so a missing view's error
    // message points to both bindings.
    view = finder.findRequiredView(source, R.id.suggestLl, "field 'suggestLl' and method 'goToSuggest'");
    target.suggestLl = finder.castView(view, R.id.suggestLl, "field 'suggestLl'");
    // The debouncing listener drops rapid repeat taps, so one tap opens a single screen or starts
    // a single check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToSuggest(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userNotesLl, "field 'userNotesLl' and method 'goToUserNotes'");
    target.userNotesLl = finder.castView(view, R.id.userNotesLl, "field 'userNotesLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToUserNotes(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contactWeLl, "field 'contactWeLl' and method 'goToContactWe'");
    target.contactWeLl = finder.castView(view, R.id.contactWeLl, "field 'contactWeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToContactWe(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_update_ll, "field 'checkUpdateLl' and method 'checkUpdate'");
    target.checkUpdateLl = finder.castView(view, R.id.check_update_ll, "field 'checkUpdateLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkUpdate(p0);
      }
    });
    // Only the field is bound here; the title bar's back button gets its listener in the
    // activity's initView.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  /**
   * Only the fields are nulled; listeners set during inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.versionTv = null;
    target.suggestLl = null;
    target.userNotesLl = null;
    target.contactWeLl = null;
    target.checkUpdateLl = null;
    target.titleBar = null;
  }
}
