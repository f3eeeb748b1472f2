/*
 * Binds ApplyWithdrawActivity's views by id into its fields and routes commit-button clicks to its
 * commit method. reset clears the same four fields.
 */
package com.valtarel.ido.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtarel.ido.R;

public class ApplyWithdrawActivity$$ViewInjector<T extends ApplyWithdrawActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with the quoted field description when the id is absent from
   * source. castView then converts the view to the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = (View) finder.findRequiredView(source, R.id.tv_alipay_id, "field 'tvAlipayId'");
    target.tvAlipayId = finder.castView(view, R.id.tv_alipay_id, "field 'tvAlipayId'");
    view = (View) finder.findRequiredView(source, R.id.tv_alias, "field 'tvAlias'");
    target.tvAlias = finder.castView(view, R.id.tv_alias, "field 'tvAlias'");
    view = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    // Clicks pass through ButterKnife's debouncing listener before reaching commit, and the
    // clicked view is forwarded as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.commit(p0);
      }
    });
  }

  /**
   * Only the field references are dropped. The click listener stays attached to the button view.
   */
  @Override public void reset(T target) {
    target.etMoney = null;
    target.tvAlipayId = null;
    target.tvAlias = null;
    target.btnCommit = null;
  }
}
