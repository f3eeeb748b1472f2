/*
 * Binds each view field of WoSendOrderActivity to the view with the matching id inside the given
 * source, and clears those fields again on reset. ButterKnife.inject on the activity reaches this
 * class. Its inject runs a find-then-cast pair for each of the ten fields in turn. Its reset later
 * sets the same ten fields back to null, so the activity stops holding the views.
 */
package com.valtarel.ido.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

/**
 * The type bound lets this code assign the activity's package-level fields directly, so those
 * fields cannot be made private.
 */
public class WoSendOrderActivity$$ViewInjector<T extends WoSendOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so every
    // id here must exist in the inflated layout. castView then casts to the field's declared type,
    // for example RelativeLayout for ivBack.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_matitle, "field 'tvMatitle'");
    target.tvMatitle = finder.castView(view, R.id.tv_matitle, "field 'tvMatitle'");
    view = finder.findRequiredView(source, R.id.tv_change_status, "field 'tvChangeStatus'");
    target.tvChangeStatus = finder.castView(view, R.id.tv_change_status, "field 'tvChangeStatus'");
    view = finder.findRequiredView(source, R.id.rb_send_dai, "field 'rbSendDai'");
    target.rbSendDai = finder.castView(view, R.id.rb_send_dai, "field 'rbSendDai'");
    view = finder.findRequiredView(source, R.id.rb_send_ls, "field 'rbSendLs'");
    target.rbSendLs = finder.castView(view, R.id.rb_send_ls, "field 'rbSendLs'");
    view = finder.findRequiredView(source, R.id.main_radio, "field 'mainRadio'");
    target.mainRadio = finder.castView(view, R.id.main_radio, "field 'mainRadio'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    target.layout_content = finder.castView(view, R.id.layout_content, "field 'layout_content'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
  }

  /**
   * Nulls exactly the fields set in inject, so any field added there needs a matching line here.
   */
  @Override public void reset(T target) {
    target.ivBack = null;
    target.tvMatitle = null;
    target.tvChangeStatus = null;
    target.rbSendDai = null;
    target.rbSendLs = null;
    target.mainRadio = null;
    target.layout_content = null;
    target.llRoot = null;
    target.tv01 = null;
    target.tv02 = null;
  }
}
