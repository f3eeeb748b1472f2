/*
 * Binds nine view fields of the envelope detail activity and routes clicks on the tv_tow view to
 * the activity's tv_tow method; reset nulls the same nine fields.
 */
package com.valtarel.ido.ui.redEnevlope;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;

public class RedEnevlopeDetailActivity$$ViewInjector<T extends com.valtarel.ido.ui.redEnevlope.RedEnevlopeDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.touxaingid, "field 'touxaing'");
    target.touxaing = finder.castView(view, R.id.touxaingid, "field 'touxaing'");
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    // This one view serves both a field and a click method, so the failure description names both.
    view = finder.findRequiredView(source, R.id.tv_tow, "field 'tv_tow' and method 'tv_tow'");
    target.tv_tow = finder.castView(view, R.id.tv_tow, "field 'tv_tow'");
    // The debouncing listener filters rapid repeated clicks before they reach target.tv_tow.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_tow(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nullLl, "field 'nullLl'");
    target.nullLl = finder.castView(view, R.id.nullLl, "field 'nullLl'");
    view = finder.findRequiredView(source, R.id.moneyLl, "field 'moneyLl'");
    target.moneyLl = finder.castView(view, R.id.moneyLl, "field 'moneyLl'");
    view = finder.findRequiredView(source, R.id.YQLl, "field 'YQLl'");
    target.YQLl = finder.castView(view, R.id.YQLl, "field 'YQLl'");
  }

  /**
   * Only the field references are cleared; the click listener set in inject stays attached to the
   * view itself.
   */
  @Override public void reset(T target) {
    target.touxaing = null;
    target.backIv = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_money = null;
    target.tv_tow = null;
    target.nullLl = null;
    target.moneyLl = null;
    target.YQLl = null;
  }
}
