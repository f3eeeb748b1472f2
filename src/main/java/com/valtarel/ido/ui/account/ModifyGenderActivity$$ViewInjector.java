/*
 * Binds the gender screen's title bar, two radio buttons and their radio group from the layout
 * into ModifyGenderActivity's fields, looking each up by id and casting it to the field's type;
 * reset clears the same four fields. The activity's ButterKnife.inject call drives inject, so the
 * fields can be used only after it.
 */
package com.valtarel.ido.ui.account;

import android.view.View;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class ModifyGenderActivity$$ViewInjector<T extends com.valtarel.ido.ui.account.ModifyGenderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted text
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rb_man, "field 'rbMan'");
    target.rbMan = finder.castView(view, R.id.rb_man, "field 'rbMan'");
    view = finder.findRequiredView(source, R.id.rb_women, "field 'rbWomen'");
    target.rbWomen = finder.castView(view, R.id.rb_women, "field 'rbWomen'");
    view = finder.findRequiredView(source, R.id.rg_gender, "field 'rgGender'");
    target.rgGender = finder.castView(view, R.id.rg_gender, "field 'rgGender'");
  }

  @Override public void reset(T target) {
    target.titleBar = null;
    target.rbMan = null;
    target.rbWomen = null;
    target.rgGender = null;
  }
}
