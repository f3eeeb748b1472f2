/*
 * Binds the withdraw screen's views to the fields of an ApplyWithdrawActivity and wires the commit
 * button to its commit method. inject runs when the activity calls ButterKnife.inject, and reset
 * clears the same fields afterwards.
 */
package com.valtarel.ido.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;

public class ApplyWithdrawActivity$$ViewInjector<T extends ApplyWithdrawActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the inflated
    // layout, so every bound view must exist there.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.tv_alipay_id, "field 'tvAlipayId'");
    target.tvAlipayId = finder.castView(view, R.id.tv_alipay_id, "field 'tvAlipayId'");
    view = finder.findRequiredView(source, R.id.tv_alias, "field 'tvAlias'");
    target.tvAlias = finder.castView(view, R.id.tv_alias, "field 'tvAlias'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not fire commit
    // twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.commit(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields inject set; the click listener stays attached to the button view.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.etMoney = null;
    target.tvAlipayId = null;
    target.tvAlias = null;
    target.btnCommit = null;
  }
}
