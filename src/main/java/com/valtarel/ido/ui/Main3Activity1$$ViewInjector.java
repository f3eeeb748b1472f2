/*
 * Binds the views of the screen's layout into the matching fields of a Main3Activity1 and routes
 * five clickable text views to its handler methods, then clears those fields again on reset.
 * inject has to run after the layout is set, because every lookup is required and fails on a
 * missing id. The field writes depend on the activity's fields being package-visible. reset undoes
 * only the field assignments and leaves any listeners set by inject on the views.
 */
package com.valtarel.ido.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtarel.ido.R;

public class Main3Activity1$$ViewInjector<T extends Main3Activity1> implements ButterKnife.Injector<T> {
  /**
   * Each view follows the same two steps: findRequiredView looks it up by id in source, and
   * castView casts it to the field's type. The quoted description only labels the failure message.
   * Reusing the single local view lets a listener be attached to the view just found before the
   * next lookup replaces it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // In ButterKnife, a required lookup throws instead of returning null. A missing R.id.toolbar
    // therefore stops injection here, and no later field gets set.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.im_sqsj_zx, "field 'imSqsjZx'");
    target.imSqsjZx = finder.castView(view, R.id.im_sqsj_zx, "field 'imSqsjZx'");
    view = finder.findRequiredView(source, R.id.ll_zx, "field 'llZx'");
    target.llZx = finder.castView(view, R.id.ll_zx, "field 'llZx'");
    view = finder.findRequiredView(source, R.id.tv_servicename, "field 'tvServicename'");
    target.tvServicename = finder.castView(view, R.id.tv_servicename, "field 'tvServicename'");
    // The description names both the field and the click method because this one view feeds two
    // bindings. A lookup failure reports both of them.
    view = finder.findRequiredView(source, R.id.tv_setservicename, "field 'tvSetservicename' and method 'setServicename'");
    target.tvSetservicename = finder.castView(view, R.id.tv_setservicename, "field 'tvSetservicename'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled. This keeps a fast double tap from opening the editor screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is a final parameter, so the anonymous listener can capture it. The click View
          // is passed through unchanged.
          target.setServicename(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_servicexq, "field 'tvServicexq'");
    target.tvServicexq = finder.castView(view, R.id.tv_servicexq, "field 'tvServicexq'");
    view = finder.findRequiredView(source, R.id.tv_setservicexq, "field 'tvSetservicexq' and method 'setServicexq'");
    target.tvSetservicexq = finder.castView(view, R.id.tv_setservicexq, "field 'tvSetservicexq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setServicexq(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_servicehy, "field 'tvServicehy'");
    target.tvServicehy = finder.castView(view, R.id.tv_servicehy, "field 'tvServicehy'");
    view = finder.findRequiredView(source, R.id.tv_sqsj_zx, "field 'tvSqsjZx'");
    target.tvSqsjZx = finder.castView(view, R.id.tv_sqsj_zx, "field 'tvSqsjZx'");
    view = finder.findRequiredView(source, R.id.tv_setservicehy, "field 'tvSetservicehy' and method 'setServicehy'");
    target.tvSetservicehy = finder.castView(view, R.id.tv_setservicehy, "field 'tvSetservicehy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setServicehy(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_serviceself, "field 'tvServiceself'");
    target.tvServiceself = finder.castView(view, R.id.tv_serviceself, "field 'tvServiceself'");
    view = finder.findRequiredView(source, R.id.tv_setserviceself, "field 'tvSetserviceself' and method 'setServiceself'");
    target.tvSetserviceself = finder.castView(view, R.id.tv_setserviceself, "field 'tvSetserviceself'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setServiceself(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ed_yyzzhm, "field 'edYyzzhm'");
    target.edYyzzhm = finder.castView(view, R.id.ed_yyzzhm, "field 'edYyzzhm'");
    view = finder.findRequiredView(source, R.id.ed_zsname, "field 'edZsname'");
    target.edZsname = finder.castView(view, R.id.ed_zsname, "field 'edZsname'");
    view = finder.findRequiredView(source, R.id.ed_sfzh, "field 'edSfzh'");
    target.edSfzh = finder.castView(view, R.id.ed_sfzh, "field 'edSfzh'");
    view = finder.findRequiredView(source, R.id.tv_tjsq, "field 'tvTjsq' and method 'tvTjsq'");
    target.tvTjsq = finder.castView(view, R.id.tv_tjsq, "field 'tvTjsq'");
    // This is the submit button's handler. The debounce works alongside tvTjsq disabling the
    // button itself once validation passes.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tvTjsq(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bjgo, "field 'tvBjgo'");
    target.tvBjgo = finder.castView(view, R.id.tv_bjgo, "field 'tvBjgo'");
    view = finder.findRequiredView(source, R.id.im_head_bj, "field 'imHeadBj'");
    target.imHeadBj = finder.castView(view, R.id.im_head_bj, "field 'imHeadBj'");
    view = finder.findRequiredView(source, R.id.im_sc_yyz, "field 'imScYyz'");
    target.imScYyz = finder.castView(view, R.id.im_sc_yyz, "field 'imScYyz'");
    view = finder.findRequiredView(source, R.id.im_sc_zm, "field 'imScZm'");
    target.imScZm = finder.castView(view, R.id.im_sc_zm, "field 'imScZm'");
    view = finder.findRequiredView(source, R.id.im_sc_bm, "field 'imScBm'");
    target.imScBm = finder.castView(view, R.id.im_sc_bm, "field 'imScBm'");
  }

  /**
   * Sets the same 21 fields that inject assigned back to null, so the activity no longer holds
   * those views after unbinding.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.imSqsjZx = null;
    target.llZx = null;
    target.tvServicename = null;
    target.tvSetservicename = null;
    target.tvServicexq = null;
    target.tvSetservicexq = null;
    target.tvServicehy = null;
    target.tvSqsjZx = null;
    target.tvSetservicehy = null;
    target.tvServiceself = null;
    target.tvSetserviceself = null;
    target.edYyzzhm = null;
    target.edZsname = null;
    target.edSfzh = null;
    target.tvTjsq = null;
    target.tvBjgo = null;
    target.imHeadBj = null;
    target.imScYyz = null;
    target.imScZm = null;
    target.imScBm = null;
  }
}
