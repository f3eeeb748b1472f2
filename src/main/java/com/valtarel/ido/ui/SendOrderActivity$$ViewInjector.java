/*
 * Connects SendOrderActivity's view fields and click handlers to its inflated layout, and later
 * drops them again. inject looks up each id as an optional view and casts it to the field's
 * declared type. For clickable ids it also attaches a DebouncingOnClickListener that forwards the
 * click to the matching activity method. A missing id leaves its field null and its handler
 * unattached instead of throwing. reset nulls the same fields that inject filled.
 */
package com.valtarel.ido.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;
import com.valtarel.ido.view.IdoMapView;

/**
 * ButterKnife.inject finds this class from the target class name plus the $$ViewInjector suffix.
 * The type bound lets one injector serve SendOrderActivity and any subclass of it.
 */
public class SendOrderActivity$$ViewInjector<T extends SendOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * One local view is reused for every lookup, so each listener block must come right after its
   * own lookup and before the next assignment; otherwise it would attach to the wrong view.
   * Lookups follow field order, and the two ids that only carry handlers come last.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.iv_back, null);
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Guarding on null means a layout without iv_back does not fail here: the field stays null and
    // no back handler is attached.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          // The debouncing listener ignores repeat clicks that arrive before its posted re-enable
          // runs, so a fast double tap calls the target method only once.
          @Override public void doClick(View p0) {
            target.ivBack(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.tv_matitle, null);
    target.tvMatitle = finder.castView(view, R.id.tv_matitle, "field 'tvMatitle'");
    view = finder.findOptionalView(source, R.id.tv_change_status, null);
    // The RelativeLayout with id tv_change_status becomes confirmBt. Its clicks go to
    // confirmOrder, which validates and submits the order.
    target.confirmBt = finder.castView(view, R.id.tv_change_status, "field 'confirmBt'");
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.confirmOrder(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.userHeadIv, null);
    target.userHeadIv = finder.castView(view, R.id.userHeadIv, "field 'userHeadIv'");
    view = finder.findOptionalView(source, R.id.userSexIv, null);
    target.userSexIv = finder.castView(view, R.id.userSexIv, "field 'userSexIv'");
    view = finder.findOptionalView(source, R.id.userNameTv, null);
    target.userNameTv = finder.castView(view, R.id.userNameTv, "field 'userNameTv'");
    view = finder.findOptionalView(source, R.id.iv_vip, null);
    target.vipIv = finder.castView(view, R.id.iv_vip, "field 'vipIv'");
    view = finder.findOptionalView(source, R.id.hasSendCountTv, null);
    target.hasSendCountTv = finder.castView(view, R.id.hasSendCountTv, "field 'hasSendCountTv'");
    view = finder.findOptionalView(source, R.id.vipOrderIv, null);
    target.vipOrderIv = finder.castView(view, R.id.vipOrderIv, "field 'vipOrderIv'");
    view = finder.findOptionalView(source, R.id.userInfoLl, null);
    target.userInfoLl = finder.castView(view, R.id.userInfoLl, "field 'userInfoLl'");
    view = finder.findOptionalView(source, R.id.ed_send, null);
    target.orderContentEt = finder.castView(view, R.id.ed_send, "field 'orderContentEt'");
    view = finder.findOptionalView(source, R.id.tv_sendtype, null);
    target.tvSendtype = finder.castView(view, R.id.tv_sendtype, "field 'tvSendtype'");
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.setSendtype(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.im_addaction, null);
    target.imAddaction = finder.castView(view, R.id.im_addaction, "field 'imAddaction'");
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            // Clicks on im_addaction open the camera and gallery popup through ll_content. The
            // photo grid's add tile calls the same method directly.
            target.ll_content(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.orderAddressTv, null);
    target.orderAddressTv = finder.castView(view, R.id.orderAddressTv, "field 'orderAddressTv'");
    view = finder.findOptionalView(source, R.id.orderRangeLl, null);
    // The view with id orderRangeLl is stored as orderRangeTv, whose field type is TextView. The
    // same view also carries the range click handler.
    target.orderRangeTv = finder.castView(view, R.id.orderRangeLl, "field 'orderRangeTv'");
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.setOrderRange(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.orderMoneyTv, null);
    target.orderMoneyTv = finder.castView(view, R.id.orderMoneyTv, "field 'orderMoneyTv'");
    view = finder.findOptionalView(source, R.id.orderMoneyLl, null);
    target.orderMoneyLl = finder.castView(view, R.id.orderMoneyLl, "field 'orderMoneyLl'");
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.setOrderMoney(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.map, null);
    target.map = finder.castView(view, R.id.map, "field 'map'");
    view = finder.findOptionalView(source, R.id.dingweiTv, null);
    target.dingweiTv = finder.castView(view, R.id.dingweiTv, "field 'dingweiTv'");
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.dingwei(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.tv_orderTime, null);
    target.orderTimeTv = finder.castView(view, R.id.tv_orderTime, "field 'orderTimeTv'");
    view = finder.findOptionalView(source, R.id.mapRl, null);
    target.mapRl = finder.castView(view, R.id.mapRl, "field 'mapRl'");
    view = finder.findOptionalView(source, R.id.mGridView, null);
    // Field names differ from ids here: mGridView fills noScrollgridview, the photo grid, and
    // gv_gridview fills Rcview, the RecyclerView of suggested texts.
    target.noScrollgridview = finder.castView(view, R.id.mGridView, "field 'noScrollgridview'");
    view = finder.findOptionalView(source, R.id.gv_gridview, null);
    target.Rcview = finder.castView(view, R.id.gv_gridview, "field 'Rcview'");
    view = finder.findOptionalView(source, R.id.im_addll, null);
    target.imAddll = finder.castView(view, R.id.im_addll, "field 'imAddll'");
    view = finder.findOptionalView(source, R.id.tv_zhiding, null);
    target.tvZhiding = finder.castView(view, R.id.tv_zhiding, "field 'tvZhiding'");
    view = finder.findOptionalView(source, R.id.tv_zhuanjie, null);
    target.tvZhuanjie = finder.castView(view, R.id.tv_zhuanjie, "field 'tvZhuanjie'");
    view = finder.findOptionalView(source, R.id.cb_zhuanjie, null);
    target.cbZhuanjie = finder.castView(view, R.id.cb_zhuanjie, "field 'cbZhuanjie'");
    view = finder.findOptionalView(source, R.id.ll_mapview, null);
    target.llMapview = finder.castView(view, R.id.ll_mapview, "field 'llMapview'");
    view = finder.findOptionalView(source, R.id.ll_range_visib, null);
    target.llRangeVisib = finder.castView(view, R.id.ll_range_visib, "field 'llRangeVisib'");
    // orderTimeLl and orderAddressLl have no backing fields. They are looked up only to attach
    // click handlers, so reset has nothing of theirs to clear.
    view = finder.findOptionalView(source, R.id.orderTimeLl, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.setOrderTime(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.orderAddressLl, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.setOrderAddress(p0);
          }
        });
    }
  }

  /**
   * Clears all 29 fields set by inject, so the activity stops referencing the views. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.ivBack = null;
    target.tvMatitle = null;
    target.confirmBt = null;
    target.userHeadIv = null;
    target.userSexIv = null;
    target.userNameTv = null;
    target.vipIv = null;
    target.hasSendCountTv = null;
    target.vipOrderIv = null;
    target.userInfoLl = null;
    target.orderContentEt = null;
    target.tvSendtype = null;
    target.imAddaction = null;
    target.orderAddressTv = null;
    target.orderRangeTv = null;
    target.orderMoneyTv = null;
    target.orderMoneyLl = null;
    target.map = null;
    target.dingweiTv = null;
    target.orderTimeTv = null;
    target.mapRl = null;
    target.noScrollgridview = null;
    target.Rcview = null;
    target.imAddll = null;
    target.tvZhiding = null;
    target.tvZhuanjie = null;
    target.cbZhuanjie = null;
    target.llMapview = null;
    target.llRangeVisib = null;
  }
}
