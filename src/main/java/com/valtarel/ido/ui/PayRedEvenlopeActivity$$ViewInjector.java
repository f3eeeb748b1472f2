/*
 * Binds the pay screen's views to the activity's fields and connects three click handlers, and
 * `reset` later clears those fields. `inject` looks up each view by resource id in the given
 * source, casts it to the field's type and stores it on the target. The wallet row, the Alipay row
 * and the commit button also get debouncing listeners that forward to `checkWalletPay`,
 * `checkAliPay` and `payCommit`. `reset` nulls the same eight fields, but the listeners stay
 * attached to the views.
 */
package com.valtarel.ido.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;

public class PayRedEvenlopeActivity$$ViewInjector<T extends PayRedEvenlopeActivity> implements ButterKnife.Injector<T> {
  /**
   * `findRequiredView` fails with the quoted description when the layout has no view with that id,
   * so every id used here must exist in the inflated layout. The local `view` is reused for each
   * lookup, so each listener is attached to whatever view was found just before it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.order_money_tv, "field 'orderMoneyTv'");
    target.orderMoneyTv = finder.castView(view, R.id.order_money_tv, "field 'orderMoneyTv'");
    view = finder.findRequiredView(source, R.id.blance_tv, "field 'blanceTv'");
    target.blanceTv = finder.castView(view, R.id.blance_tv, "field 'blanceTv'");
    view = finder.findRequiredView(source, R.id.iv_check_wallet, "field 'ivCheckWallet'");
    target.ivCheckWallet = finder.castView(view, R.id.iv_check_wallet, "field 'ivCheckWallet'");
    // The description names both the field and the method because this one view is stored and also
    // given a click handler.
    view = finder.findRequiredView(source, R.id.pay_wallet_ll, "field 'payWalletLl' and method 'checkWalletPay'");
    target.payWalletLl = finder.castView(view, R.id.pay_wallet_ll, "field 'payWalletLl'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap triggers `doClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.checkWalletPay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_check_alipay, "field 'ivCheckAlipay'");
    target.ivCheckAlipay = finder.castView(view, R.id.iv_check_alipay, "field 'ivCheckAlipay'");
    view = finder.findRequiredView(source, R.id.pay_alipay_ll, "field 'payAlipayLl' and method 'checkAliPay'");
    target.payAlipayLl = finder.castView(view, R.id.pay_alipay_ll, "field 'payAlipayLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.checkAliPay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_commit_btn, "field 'payCommitBtn' and method 'payCommit'");
    target.payCommitBtn = finder.castView(view, R.id.pay_commit_btn, "field 'payCommitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.payCommit(p0);
      }
    });
  }

  /**
   * Only the fields are cleared, and the click listeners set in `inject` remain on the views.
   */
  @Override public void reset(T target) {
    target.titleBar = null;
    target.orderMoneyTv = null;
    target.blanceTv = null;
    target.ivCheckWallet = null;
    target.payWalletLl = null;
    target.ivCheckAlipay = null;
    target.payAlipayLl = null;
    target.payCommitBtn = null;
  }
}
