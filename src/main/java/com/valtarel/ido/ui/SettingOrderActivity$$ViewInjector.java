/*
 * Binds the views of SettingOrderActivity's layout to its fields and wires the save button to
 * saveSetting. inject looks up each required id under source, casts the view to the field's type
 * and stores it on target. reset clears the same thirteen fields so the target no longer holds the
 * views. inject must run after the layout is set and before any of these fields is read.
 */
package com.valtarel.ido.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtarel.ido.R;

public class SettingOrderActivity$$ViewInjector<T extends com.valtarel.ido.ui.SettingOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a missing id stops injection with an error that names the field;
   * the description strings exist only for that message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_order_push, "field 'cbOrderPush'");
    target.cbOrderPush = finder.castView(view, R.id.cb_order_push, "field 'cbOrderPush'");
    view = finder.findRequiredView(source, R.id.rl_order_push, "field 'rlOrderPush'");
    target.rlOrderPush = finder.castView(view, R.id.rl_order_push, "field 'rlOrderPush'");
    view = finder.findRequiredView(source, R.id.ll_tag_setting, "field 'llTagSetting'");
    target.llTagSetting = finder.castView(view, R.id.ll_tag_setting, "field 'llTagSetting'");
    view = finder.findRequiredView(source, R.id.rl_push_setting, "field 'rlPushSetting'");
    target.rlPushSetting = finder.castView(view, R.id.rl_push_setting, "field 'rlPushSetting'");
    view = finder.findRequiredView(source, R.id.flow_my_tag, "field 'flowMyTag'");
    target.flowMyTag = finder.castView(view, R.id.flow_my_tag, "field 'flowMyTag'");
    view = finder.findRequiredView(source, R.id.et_tag, "field 'etTag'");
    target.etTag = finder.castView(view, R.id.et_tag, "field 'etTag'");
    view = finder.findRequiredView(source, R.id.btn_add_tag, "field 'btnAddTag'");
    target.btnAddTag = finder.castView(view, R.id.btn_add_tag, "field 'btnAddTag'");
    view = finder.findRequiredView(source, R.id.tv_change_tag, "field 'tvChangeTag'");
    target.tvChangeTag = finder.castView(view, R.id.tv_change_tag, "field 'tvChangeTag'");
    view = finder.findRequiredView(source, R.id.flow_hot_tag, "field 'flowHotTag'");
    target.flowHotTag = finder.castView(view, R.id.flow_hot_tag, "field 'flowHotTag'");
    // This description names both the field and the click method, since the one view feeds both
    // bindings.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'saveSetting'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap starts one save rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.saveSetting();
        }
      });
    view = finder.findRequiredView(source, R.id.rb_all_recevier, "field 'rbAllRecevier'");
    target.rbAllRecevier = finder.castView(view, R.id.rb_all_recevier, "field 'rbAllRecevier'");
    view = finder.findRequiredView(source, R.id.rb_tags_recevier, "field 'rbTagsRecevier'");
    target.rbTagsRecevier = finder.castView(view, R.id.rb_tags_recevier, "field 'rbTagsRecevier'");
    view = finder.findRequiredView(source, R.id.rg_order_rule, "field 'rgOrderRule'");
    target.rgOrderRule = finder.castView(view, R.id.rg_order_rule, "field 'rgOrderRule'");
  }

  /**
   * Leaves the views and the save button's listener untouched; after reset, every field on target
   * reads null until inject runs again.
   */
  @Override public void reset(T target) {
    target.cbOrderPush = null;
    target.rlOrderPush = null;
    target.llTagSetting = null;
    target.rlPushSetting = null;
    target.flowMyTag = null;
    target.etTag = null;
    target.btnAddTag = null;
    target.tvChangeTag = null;
    target.flowHotTag = null;
    target.btnSave = null;
    target.rbAllRecevier = null;
    target.rbTagsRecevier = null;
    target.rgOrderRule = null;
  }
}
