/*
 * Binds the order-offer screen's views to the activity's fields and clears them again. inject
 * looks up each required view by id in source through the finder, casts it to the field's type and
 * assigns it. reset nulls the same seven fields.
 */
package com.valtarel.ido.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtarel.ido.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class OrderOfferActivity$$ViewInjector<T extends com.valtarel.ido.ui.order.OrderOfferActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup and assignment follows the same pattern: find the view by id, then cast it to the
   * field's declared type. The description string names the field, so a missing or mistyped view
   * reports which field it belongs to.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = (TextView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.rlayout_title, "field 'rlayoutTitle'");
    target.rlayoutTitle = (RelativeLayout) finder.castView(view, R.id.rlayout_title, "field 'rlayoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_order_offer_time, "field 'tvOrderOfferTime'");
    target.tvOrderOfferTime = (TextView) finder.castView(view, R.id.tv_order_offer_time, "field 'tvOrderOfferTime'");
    view = finder.findRequiredView(source, R.id.tv_order_offer_etime, "field 'tvOrderOfferEtime'");
    target.tvOrderOfferEtime = (TextView) finder.castView(view, R.id.tv_order_offer_etime, "field 'tvOrderOfferEtime'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (SuperRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // rlOrderOfferTime is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.rlayout_order_offer_time, "field 'rlOrderOfferTime'");
    target.rlOrderOfferTime = view;
  }

  /**
   * This must null exactly the fields inject assigns. A field added to one method needs the
   * matching line in the other.
   */
  @Override public void reset(T target) {
    target.ivBack = null;
    target.ivShare = null;
    target.rlayoutTitle = null;
    target.tvOrderOfferTime = null;
    target.tvOrderOfferEtime = null;
    target.recyclerView = null;
    target.rlOrderOfferTime = null;
  }
}
