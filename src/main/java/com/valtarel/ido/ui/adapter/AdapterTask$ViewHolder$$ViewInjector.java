/*
 * Binds the row views of an order list item to the fields of the AdapterTask holder, and clears
 * them again. inject runs once for each holder. For each field it finds a view by its resource id
 * in the source and casts it to the field's declared type. reset later sets the same fourteen
 * fields back to null.
 */
package com.valtarel.ido.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;

public class AdapterTask$ViewHolder$$ViewInjector<T extends AdapterTask.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so an item layout that lacks one of these ids makes injection fail.
   * The quoted string names the Java field, which puts the field name in the error message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userInfoLl, "field 'userInfoLl'");
    target.userInfoLl = finder.castView(view, R.id.userInfoLl, "field 'userInfoLl'");
    // line1 is declared as a plain View, so the found view is assigned directly with no castView
    // step.
    target.line1 = (View) finder.findRequiredView(source, R.id.line1, "field 'line1'");
    view = finder.findRequiredView(source, R.id.userHeadIv, "field 'userHeadIv'");
    target.userHeadIv = finder.castView(view, R.id.userHeadIv, "field 'userHeadIv'");
    view = finder.findRequiredView(source, R.id.userNameTv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.userNameTv, "field 'userNameTv'");
    // The id iv_vip feeds the field vipIv, so the error text names the field and not the id. Do
    // not confuse this view with vipOrderIv, which is bound from a separate id below.
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'vipIv'");
    target.vipIv = finder.castView(view, R.id.iv_vip, "field 'vipIv'");
    view = finder.findRequiredView(source, R.id.iv_tu, "field 'iv_tu'");
    target.iv_tu = finder.castView(view, R.id.iv_tu, "field 'iv_tu'");
    view = finder.findRequiredView(source, R.id.hasSendCountTv, "field 'hasSendCountTv'");
    target.hasSendCountTv = finder.castView(view, R.id.hasSendCountTv, "field 'hasSendCountTv'");
    view = finder.findRequiredView(source, R.id.orderTimeTv, "field 'orderTimeTv'");
    target.orderTimeTv = finder.castView(view, R.id.orderTimeTv, "field 'orderTimeTv'");
    view = finder.findRequiredView(source, R.id.orderContentTv, "field 'orderContentTv'");
    target.orderContentTv = finder.castView(view, R.id.orderContentTv, "field 'orderContentTv'");
    view = finder.findRequiredView(source, R.id.orderMoneyTv, "field 'orderMoneyTv'");
    target.orderMoneyTv = finder.castView(view, R.id.orderMoneyTv, "field 'orderMoneyTv'");
    view = finder.findRequiredView(source, R.id.orderAddressTv, "field 'orderAddressTv'");
    target.orderAddressTv = finder.castView(view, R.id.orderAddressTv, "field 'orderAddressTv'");
    view = finder.findRequiredView(source, R.id.orderStatusTv, "field 'orderStatusTv'");
    target.orderStatusTv = finder.castView(view, R.id.orderStatusTv, "field 'orderStatusTv'");
    view = finder.findRequiredView(source, R.id.vipOrderIv, "field 'vipOrderIv'");
    target.vipOrderIv = finder.castView(view, R.id.vipOrderIv, "field 'vipOrderIv'");
    view = finder.findRequiredView(source, R.id.userSexIv, "field 'userSexIv'");
    target.userSexIv = finder.castView(view, R.id.userSexIv, "field 'userSexIv'");
  }

  /**
   * Nulls exactly the fields set in inject, in the same order, so the holder stops referencing the
   * row's views. Any field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.userInfoLl = null;
    target.line1 = null;
    target.userHeadIv = null;
    target.userNameTv = null;
    target.vipIv = null;
    target.iv_tu = null;
    target.hasSendCountTv = null;
    target.orderTimeTv = null;
    target.orderContentTv = null;
    target.orderMoneyTv = null;
    target.orderAddressTv = null;
    target.orderStatusTv = null;
    target.vipOrderIv = null;
    target.userSexIv = null;
  }
}
