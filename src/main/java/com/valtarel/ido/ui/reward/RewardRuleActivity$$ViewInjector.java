/*
 * Binds RewardRuleActivity's titleBar, tvAgreement and rlayoutConfirm fields to views found by id,
 * through findRequiredView, which requires each view to be present. reset nulls the same three
 * fields. Click handling is set in the activity, not here.
 */
package com.valtarel.ido.ui.reward;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;

public class RewardRuleActivity$$ViewInjector<T extends com.valtarel.ido.ui.reward.RewardRuleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (BGATitlebar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = (TextView) finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.rlayout_confirm, "field 'rlayoutConfirm'");
    // rlayoutConfirm is declared as a plain View, so it needs no cast.
    target.rlayoutConfirm = view;
  }

  @Override public void reset(T target) {
    target.titleBar = null;
    target.tvAgreement = null;
    target.rlayoutConfirm = null;
  }
}
