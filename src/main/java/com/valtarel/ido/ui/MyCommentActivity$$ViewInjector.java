/*
 * Binds the eight views of MyCommentActivity's layout to its fields and clears them again. inject
 * looks up each id in the source, casts the view to the field's declared type and assigns it.
 * reset sets the same eight fields back to null, after which the activity's listeners and fragment
 * switching can no longer reach those views.
 */
package com.valtarel.ido.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class MyCommentActivity$$ViewInjector<T extends com.valtarel.ido.ui.MyCommentActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error quoting the field when the id is absent from source, and
   * castView fails when the found view has another class. Every id here must therefore exist in
   * the layout with a matching type. The quoted text is used only in those error messages.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (RelativeLayout) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_matitle, "field 'tvMatitle'");
    target.tvMatitle = (TextView) finder.castView(view, R.id.tv_matitle, "field 'tvMatitle'");
    view = finder.findRequiredView(source, R.id.wo_rb_gz, "field 'woRbGz'");
    target.woRbGz = (RadioButton) finder.castView(view, R.id.wo_rb_gz, "field 'woRbGz'");
    view = finder.findRequiredView(source, R.id.wo_rb_hb, "field 'woRbHb'");
    target.woRbHb = (RadioButton) finder.castView(view, R.id.wo_rb_hb, "field 'woRbHb'");
    view = finder.findRequiredView(source, R.id.wo_rg_pj, "field 'woRgPj'");
    target.woRgPj = (RadioGroup) finder.castView(view, R.id.wo_rg_pj, "field 'woRgPj'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = (TextView) finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = (TextView) finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = (FrameLayout) finder.castView(view, R.id.layout_content, "field 'layoutContent'");
  }

  /**
   * Undoes inject for the same target, usually through ButterKnife.reset. It drops the view
   * references without changing the views themselves.
   */
  @Override public void reset(T target) {
    target.ivBack = null;
    target.tvMatitle = null;
    target.woRbGz = null;
    target.woRbHb = null;
    target.woRgPj = null;
    target.tv01 = null;
    target.tv02 = null;
    target.layoutContent = null;
  }
}
