/*
 * Binds the views of the layout that GoldDataActivity shows to its thirteen annotated fields, and
 * clears them again. ButterKnife.inject(this) in the activity reaches inject. For each field,
 * inject finds the view by resource id in source through the Finder, casts it to the field's
 * declared type and stores it on target. reset sets every one of those fields back to null.
 */
package com.valtarel.ido.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class GoldDataActivity$$ViewInjector<T extends com.valtarel.ido.ui.GoldDataActivity> implements ButterKnife.Injector<T> {
  /**
   * The quoted text names the field and appears only in the error message when a lookup or cast
   * fails. findRequiredView does not accept a missing id, so every id listed here must exist in
   * the layout behind source.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_head_home, "field 'imHeadHome'");
    target.imHeadHome = finder.castView(view, R.id.im_head_home, "field 'imHeadHome'");
    view = finder.findRequiredView(source, R.id.tv_sqsj_z, "field 'tvSqsjZ'");
    target.tvSqsjZ = finder.castView(view, R.id.tv_sqsj_z, "field 'tvSqsjZ'");
    view = finder.findRequiredView(source, R.id.tv_sqsj_zls, "field 'tvSqsjZls'");
    target.tvSqsjZls = finder.castView(view, R.id.tv_sqsj_zls, "field 'tvSqsjZls'");
    view = finder.findRequiredView(source, R.id.my_image_view, "field 'myImageView'");
    target.myImageView = finder.castView(view, R.id.my_image_view, "field 'myImageView'");
    view = finder.findRequiredView(source, R.id.dots_ll, "field 'dotsLl'");
    target.dotsLl = finder.castView(view, R.id.dots_ll, "field 'dotsLl'");
    view = finder.findRequiredView(source, R.id.tv_servicexq, "field 'tvServicexq'");
    target.tvServicexq = finder.castView(view, R.id.tv_servicexq, "field 'tvServicexq'");
    view = finder.findRequiredView(source, R.id.lv_pj, "field 'lvPj'");
    target.lvPj = finder.castView(view, R.id.lv_pj, "field 'lvPj'");
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout'");
    target.tvAbout = finder.castView(view, R.id.tv_about, "field 'tvAbout'");
    view = finder.findRequiredView(source, R.id.tv_chapj, "field 'tvChapj'");
    target.tvChapj = finder.castView(view, R.id.tv_chapj, "field 'tvChapj'");
    // The toolbar is bound like any other view; the activity relies on it being set before it
    // calls setSupportActionBar.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_tjsq, "field 'tvTjsq'");
    target.tvTjsq = finder.castView(view, R.id.tv_tjsq, "field 'tvTjsq'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_pj, "field 'llPj'");
    target.llPj = finder.castView(view, R.id.ll_pj, "field 'llPj'");
  }

  /**
   * Must cover the same fields as inject, so that no view reference stays on the target after it
   * is reset.
   */
  @Override public void reset(T target) {
    target.imHeadHome = null;
    target.tvSqsjZ = null;
    target.tvSqsjZls = null;
    target.myImageView = null;
    target.dotsLl = null;
    target.tvServicexq = null;
    target.lvPj = null;
    target.tvAbout = null;
    target.tvChapj = null;
    target.toolbar = null;
    target.tvTjsq = null;
    target.tvTitle = null;
    target.llPj = null;
  }
}
