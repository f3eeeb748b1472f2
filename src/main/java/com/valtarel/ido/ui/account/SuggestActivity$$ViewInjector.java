/*
 * Binds the feedback text field, the submit button and the title bar into SuggestActivity, and
 * makes a click on the button call commit with the clicked view; reset nulls the three fields.
 * findRequiredView fails if an id is missing, with the quoted text naming the field and, for the
 * button, its method.
 */
package com.valtarel.ido.ui.account;

import android.view.View;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class SuggestActivity$$ViewInjector<T extends com.valtarel.ido.ui.account.SuggestActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suggestEt, "field 'suggestEt'");
    target.suggestEt = finder.castView(view, R.id.suggestEt, "field 'suggestEt'");
    view = finder.findRequiredView(source, R.id.commitBt, "field 'commitBt' and method 'commit'");
    target.commitBt = finder.castView(view, R.id.commitBt, "field 'commitBt'");
    // The debouncing listener ignores a click that follows another before the main thread runs
    // again, so a rapid double tap calls commit once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.commit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override public void reset(T target) {
    target.suggestEt = null;
    target.commitBt = null;
    target.titleBar = null;
  }
}
