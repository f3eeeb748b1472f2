/*
 * Binds the seventeen view fields of ProductOderActivity. inject looks up each view by its
 * resource id in the source, casts it to the field's declared type and stores it on the target.
 * reset sets exactly those same fields back to null. The two methods must keep covering the same
 * set of fields.
 */
package com.valtarel.ido.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;

/**
 * Butterknife. Don't modify!
 */
public class ProductOderActivity$$ViewInjector<T extends ProductOderActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a view missing from the layout makes injection fail
   * instead of leaving a null field. The quoted text names the field in that failure's message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_bc, "field 'tvBc'");
    // The view under id tv_bc is bound as an ImageView, so the layout must hold an ImageView there
    // or castView fails.
    target.tvBc = (ImageView) finder.castView(view, R.id.tv_bc, "field 'tvBc'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.touxaingid, "field 'touxaingid'");
    // touxaingid is cast to NetworkImageView, which the activity needs for setRounded and
    // setImageUrl.
    target.touxaingid = (NetworkImageView) finder.castView(view, R.id.touxaingid, "field 'touxaingid'");
    view = finder.findRequiredView(source, R.id.orderRangeLl, "field 'orderRangeLl'");
    // orderRangeLl is bound as a TextView even though its id suggests a layout, so the layout must
    // hold a TextView under that id.
    target.orderRangeLl = (TextView) finder.castView(view, R.id.orderRangeLl, "field 'orderRangeLl'");
    view = finder.findRequiredView(source, R.id.orderprice, "field 'orderprice'");
    target.orderprice = (TextView) finder.castView(view, R.id.orderprice, "field 'orderprice'");
    view = finder.findRequiredView(source, R.id.tv_sqsj, "field 'tv_sqsj'");
    target.tv_sqsj = (TextView) finder.castView(view, R.id.tv_sqsj, "field 'tv_sqsj'");
    view = finder.findRequiredView(source, R.id.tv_sqsj2, "field 'tv_sqsj2'");
    target.tv_sqsj2 = (TextView) finder.castView(view, R.id.tv_sqsj2, "field 'tv_sqsj2'");
    view = finder.findRequiredView(source, R.id.order_hao, "field 'orderHao'");
    target.orderHao = (TextView) finder.castView(view, R.id.order_hao, "field 'orderHao'");
    view = finder.findRequiredView(source, R.id.order_person, "field 'orderPerson'");
    target.orderPerson = (TextView) finder.castView(view, R.id.order_person, "field 'orderPerson'");
    view = finder.findRequiredView(source, R.id.order_phone, "field 'orderPhone'");
    target.orderPhone = (TextView) finder.castView(view, R.id.order_phone, "field 'orderPhone'");
    view = finder.findRequiredView(source, R.id.order_address, "field 'orderAddress'");
    target.orderAddress = (TextView) finder.castView(view, R.id.order_address, "field 'orderAddress'");
    view = finder.findRequiredView(source, R.id.order_paytype, "field 'orderPaytype'");
    target.orderPaytype = (TextView) finder.castView(view, R.id.order_paytype, "field 'orderPaytype'");
    view = finder.findRequiredView(source, R.id.order_tiem, "field 'orderTiem'");
    target.orderTiem = (TextView) finder.castView(view, R.id.order_tiem, "field 'orderTiem'");
    view = finder.findRequiredView(source, R.id.order_lengthtime, "field 'orderLengthtime'");
    target.orderLengthtime = (TextView) finder.castView(view, R.id.order_lengthtime, "field 'orderLengthtime'");
    view = finder.findRequiredView(source, R.id.order_sp, "field 'orderSp'");
    target.orderSp = (TextView) finder.castView(view, R.id.order_sp, "field 'orderSp'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  /**
   * After reset, every bound field is null, so code that touches these views must not run after
   * it.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvBc = null;
    target.toolbar = null;
    target.touxaingid = null;
    target.orderRangeLl = null;
    target.orderprice = null;
    target.tv_sqsj = null;
    target.tv_sqsj2 = null;
    target.orderHao = null;
    target.orderPerson = null;
    target.orderPhone = null;
    target.orderAddress = null;
    target.orderPaytype = null;
    target.orderTiem = null;
    target.orderLengthtime = null;
    target.orderSp = null;
    target.recyclerview = null;
  }
}
