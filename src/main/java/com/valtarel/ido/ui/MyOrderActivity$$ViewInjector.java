/*
 * Binds ten views of MyOrderActivity's layout to its fields and nulls them again on reset. Each
 * lookup pairs one id with one field. The field names do not always echo the id: rb_my_dai fills
 * rbSy and rb_my_ls fills rbWd, so code in the activity refers to these buttons by the field
 * names.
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

public class MyOrderActivity$$ViewInjector<T extends com.valtarel.ido.ui.MyOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView fails with an error quoting the field name if the id is missing from
   * source, and castView fails if the found view is not the field's type. All ten ids must
   * therefore be present in the layout with these classes.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (RelativeLayout) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_matitle, "field 'tvMatitle'");
    target.tvMatitle = (TextView) finder.castView(view, R.id.tv_matitle, "field 'tvMatitle'");
    view = finder.findRequiredView(source, R.id.tv_change_status, "field 'tvChangeStatus'");
    target.tvChangeStatus = (TextView) finder.castView(view, R.id.tv_change_status, "field 'tvChangeStatus'");
    view = finder.findRequiredView(source, R.id.rb_my_dai, "field 'rbSy'");
    target.rbSy = (RadioButton) finder.castView(view, R.id.rb_my_dai, "field 'rbSy'");
    view = finder.findRequiredView(source, R.id.rb_my_ls, "field 'rbWd'");
    target.rbWd = (RadioButton) finder.castView(view, R.id.rb_my_ls, "field 'rbWd'");
    view = finder.findRequiredView(source, R.id.main_radio, "field 'mainRadio'");
    target.mainRadio = (RadioGroup) finder.castView(view, R.id.main_radio, "field 'mainRadio'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    target.layout_content = (FrameLayout) finder.castView(view, R.id.layout_content, "field 'layout_content'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = (TextView) finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = (TextView) finder.castView(view, R.id.tv_02, "field 'tv02'");
  }

  /**
   * Clears exactly the ten fields that inject sets for the same target.
   */
  @Override public void reset(T target) {
    target.ivBack = null;
    target.tvMatitle = null;
    target.tvChangeStatus = null;
    target.rbSy = null;
    target.rbWd = null;
    target.mainRadio = null;
    target.layout_content = null;
    target.llRoot = null;
    target.tv01 = null;
    target.tv02 = null;
  }
}
