/*
 * Wires the wallet screen by looking up the title bar, four amount text views, two detail rows and
 * the withdraw button by id and casting each into MyWalletActivity's field. The two rows and the
 * button also get click listeners that call goToBillDetail, goToWithDrawDetail and applyWithdraw
 * with the clicked view. reset nulls all eight fields but leaves the listeners attached to the
 * views.
 */
package com.valtarel.ido.ui.account;

import android.view.View;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class MyWalletActivity$$ViewInjector<T extends com.valtarel.ido.ui.account.MyWalletActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_total_income, "field 'tvTotalIncome'");
    target.tvTotalIncome = finder.castView(view, R.id.tv_total_income, "field 'tvTotalIncome'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_consume, "field 'tvConsume'");
    target.tvConsume = finder.castView(view, R.id.tv_consume, "field 'tvConsume'");
    view = finder.findRequiredView(source, R.id.tv_extract, "field 'tvExtract'");
    target.tvExtract = finder.castView(view, R.id.tv_extract, "field 'tvExtract'");
    // The message names both the field and the method, since a missing view would break the
    // binding and its click handler together.
    view = finder.findRequiredView(source, R.id.rl_billdetail, "field 'rlBilldetail' and method 'goToBillDetail'");
    target.rlBilldetail = finder.castView(view, R.id.rl_billdetail, "field 'rlBilldetail'");
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // run again, so a rapid double tap calls goToBillDetail only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goToBillDetail(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_withdraw_detail, "field 'rlWithdrawDetail' and method 'goToWithDrawDetail'");
    target.rlWithdrawDetail = finder.castView(view, R.id.rl_withdraw_detail, "field 'rlWithdrawDetail'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goToWithDrawDetail(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_apply_withdraw, "field 'btnApplyWithdraw' and method 'applyWithdraw'");
    target.btnApplyWithdraw = finder.castView(view, R.id.btn_apply_withdraw, "field 'btnApplyWithdraw'");
    // The same debounced wiring applies here, so a rapid double tap on the withdraw button calls
    // applyWithdraw only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.applyWithdraw(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.titleBar = null;
    target.tvTotalIncome = null;
    target.tvBalance = null;
    target.tvConsume = null;
    target.tvExtract = null;
    target.rlBilldetail = null;
    target.rlWithdrawDetail = null;
    target.btnApplyWithdraw = null;
  }
}
