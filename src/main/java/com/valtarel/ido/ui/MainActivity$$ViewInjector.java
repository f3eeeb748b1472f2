/*
 * Binds MainActivity's view fields to the views of its content layout and hooks three click
 * handlers, then clears those fields on reset. inject looks up each id through the finder, which
 * requires the view to exist, casts it to the field's type and stores it on the target. For three
 * of the ids it also installs a click listener that forwards the clicked view to operationOrder,
 * setOrderAddr or reqMyLoc. reset nulls the same eighteen fields that inject sets, so the activity
 * keeps no view references afterwards.
 */
package com.valtarel.ido.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.titlebar.BGATitlebar;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.amap.api.maps2d.MapView;
import com.valtarel.ido.R;

/**
 * T is bounded by MainActivity, so the same injector serves MainActivity or any subclass of it.
 * The description strings passed to the finder name the field and, where one is bound, the method;
 * they are used to label lookup and cast failures.
 */
public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous click listeners below capture it and call back into it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.title_bar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.rb_send_order, "field 'rbSendOrder'");
    target.rbSendOrder = finder.castView(view, R.id.rb_send_order, "field 'rbSendOrder'");
    view = finder.findRequiredView(source, R.id.iv_send_order, "field 'ivSendOrder'");
    target.ivSendOrder = finder.castView(view, R.id.iv_send_order, "field 'ivSendOrder'");
    view = finder.findRequiredView(source, R.id.iv_find_order, "field 'ivFindOrder'");
    target.ivFindOrder = finder.castView(view, R.id.iv_find_order, "field 'ivFindOrder'");
    view = finder.findRequiredView(source, R.id.rb_find_order, "field 'rbFindOrder'");
    target.rbFindOrder = finder.castView(view, R.id.rb_find_order, "field 'rbFindOrder'");
    view = finder.findRequiredView(source, R.id.rg_check_order_type, "field 'rgCheckOrderType'");
    target.rgCheckOrderType = finder.castView(view, R.id.rg_check_order_type, "field 'rgCheckOrderType'");
    // The description names both the field and the method because this view also gets a click
    // handler. The cast uses the field-only description.
    view = finder.findRequiredView(source, R.id.tv_operation_order, "field 'tvOperationOrder' and method 'operationOrder'");
    target.tvOperationOrder = finder.castView(view, R.id.tv_operation_order, "field 'tvOperationOrder'");
    // DebouncingOnClickListener ignores repeat clicks that land before it re-enables itself, so a
    // fast double tap reaches operationOrder only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.operationOrder(p0);
        }
      });
    // This is the same MapView that MainActivity.onCreate fetches again into its mapView field.
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
    view = finder.findRequiredView(source, R.id.iv_set_order_addr, "field 'ivSetOrderAddr' and method 'setOrderAddr'");
    target.ivSetOrderAddr = finder.castView(view, R.id.iv_set_order_addr, "field 'ivSetOrderAddr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setOrderAddr(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_shadow, "field 'ivShadow'");
    target.ivShadow = finder.castView(view, R.id.iv_shadow, "field 'ivShadow'");
    view = finder.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenterIcon'");
    target.ivCenterIcon = finder.castView(view, R.id.iv_center_icon, "field 'ivCenterIcon'");
    view = finder.findRequiredView(source, R.id.iv_banner_icon, "field 'ivBannerIcon'");
    target.ivBannerIcon = finder.castView(view, R.id.iv_banner_icon, "field 'ivBannerIcon'");
    view = finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'");
    target.vpBanner = finder.castView(view, R.id.vp_banner, "field 'vpBanner'");
    view = finder.findRequiredView(source, R.id.rl_banner, "field 'rlBanner'");
    target.rlBanner = finder.castView(view, R.id.rl_banner, "field 'rlBanner'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation'");
    target.rlLocation = finder.castView(view, R.id.rl_location, "field 'rlLocation'");
    view = finder.findRequiredView(source, R.id.btn_req_loc, "field 'btnReqLoc' and method 'reqMyLoc'");
    target.btnReqLoc = finder.castView(view, R.id.btn_req_loc, "field 'btnReqLoc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.reqMyLoc(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_unread, "field 'ivUnread'");
    target.ivUnread = finder.castView(view, R.id.iv_unread, "field 'ivUnread'");
  }

  /**
   * Only the field references are cleared here; the click listeners set in inject are not removed
   * from the views.
   */
  @Override public void reset(T target) {
    target.titlebar = null;
    target.rbSendOrder = null;
    target.ivSendOrder = null;
    target.ivFindOrder = null;
    target.rbFindOrder = null;
    target.rgCheckOrderType = null;
    target.tvOperationOrder = null;
    target.map = null;
    target.ivSetOrderAddr = null;
    target.ivShadow = null;
    target.ivCenterIcon = null;
    target.ivBannerIcon = null;
    target.vpBanner = null;
    target.rlBanner = null;
    target.tvLocation = null;
    target.rlLocation = null;
    target.btnReqLoc = null;
    target.ivUnread = null;
  }
}
