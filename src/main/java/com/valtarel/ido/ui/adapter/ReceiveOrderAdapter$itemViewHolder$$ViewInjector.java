/*
 * Binds the six widget fields of ReceiveOrderAdapter.itemViewHolder, the order row without a
 * picture, to views found by id in a source, and clears them. inject pairs findRequiredView with
 * castView for each field. reset nulls each of those fields.
 */
package com.valtarel.ido.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;

public class ReceiveOrderAdapter$itemViewHolder$$ViewInjector<T extends ReceiveOrderAdapter.itemViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every id looked up here must exist in the row layout, because each lookup is a required one
   * and a missing id is reported with the field name passed alongside it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.im_head_home, "field 'imHeadHome'");
    target.imHeadHome = finder.castView(view, R.id.im_head_home, "field 'imHeadHome'");
    view = finder.findRequiredView(source, R.id.im_head_sex, "field 'imHeadSex'");
    target.imHeadSex = finder.castView(view, R.id.im_head_sex, "field 'imHeadSex'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.im_cuoguo, "field 'imCuoguo'");
    target.imCuoguo = finder.castView(view, R.id.im_cuoguo, "field 'imCuoguo'");
  }

  /**
   * Nulls the six fields that inject assigned, releasing the row's views.
   */
  @Override public void reset(T target) {
    target.tvName = null;
    target.tvContent = null;
    target.imHeadHome = null;
    target.imHeadSex = null;
    target.tvPrice = null;
    target.imCuoguo = null;
  }
}
