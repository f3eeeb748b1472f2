/*
 * Looks up the title bar and the nickname field by id and casts them into ModifyNickActivity's
 * fields; reset sets both back to null. A missing id makes findRequiredView fail, with the quoted
 * text naming the field.
 */
package com.valtarel.ido.ui.account;

import android.view.View;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class ModifyNickActivity$$ViewInjector<T extends com.valtarel.ido.ui.account.ModifyNickActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
  }

  @Override public void reset(T target) {
    target.titleBar = null;
    target.etNickname = null;
  }
}
