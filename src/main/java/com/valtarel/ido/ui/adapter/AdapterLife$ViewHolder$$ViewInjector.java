/*
 * Binds the fifteen views of one AdapterLife row into the fields of its ViewHolder. inject looks
 * up each id in the source view and casts the view to the field's type. findRequiredView fails
 * with the quoted field name when a view is missing from the layout. reset clears the same fifteen
 * fields to null. Calling ButterKnife.inject in the ViewHolder constructor leads here.
 */
package com.valtarel.ido.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class AdapterLife$ViewHolder$$ViewInjector<T extends com.valtarel.ido.ui.adapter.AdapterLife.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup; each cast happens before the next find overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.im_head_home, "field 'imHeadHome'");
    target.imHeadHome = finder.castView(view, R.id.im_head_home, "field 'imHeadHome'");
    view = finder.findRequiredView(source, R.id.im_head_sex, "field 'imHeadSex'");
    target.imHeadSex = finder.castView(view, R.id.im_head_sex, "field 'imHeadSex'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // tv_name and tv_name_yw are both required, even though AdapterLife shows only tvNameYw and
    // hides tvName.
    view = finder.findRequiredView(source, R.id.tv_name_yw, "field 'tvNameYw'");
    target.tvNameYw = finder.castView(view, R.id.tv_name_yw, "field 'tvNameYw'");
    view = finder.findRequiredView(source, R.id.tv_zhuanshu, "field 'tvZhuanshu'");
    target.tvZhuanshu = finder.castView(view, R.id.tv_zhuanshu, "field 'tvZhuanshu'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.im_item_home, "field 'imItemHome'");
    target.imItemHome = finder.castView(view, R.id.im_item_home, "field 'imItemHome'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_weizhi, "field 'tvWeizhi'");
    target.tvWeizhi = finder.castView(view, R.id.tv_weizhi, "field 'tvWeizhi'");
    view = finder.findRequiredView(source, R.id.tv_juli, "field 'tvJuli'");
    target.tvJuli = finder.castView(view, R.id.tv_juli, "field 'tvJuli'");
    // The ids isshowarea and imshowarea map to fields spelled isShowarea and imShowarea, so search
    // for both spellings when renaming.
    view = finder.findRequiredView(source, R.id.isshowarea, "field 'isShowarea'");
    target.isShowarea = finder.castView(view, R.id.isshowarea, "field 'isShowarea'");
    view = finder.findRequiredView(source, R.id.imshowarea, "field 'imShowarea'");
    target.imShowarea = finder.castView(view, R.id.imshowarea, "field 'imShowarea'");
    // im_cuoguo, im_juli and im_weizhi are the views that AdapterLife switches between normal and
    // greyed looks according to item status.
    view = finder.findRequiredView(source, R.id.im_cuoguo, "field 'imCuoguo'");
    target.imCuoguo = finder.castView(view, R.id.im_cuoguo, "field 'imCuoguo'");
    view = finder.findRequiredView(source, R.id.im_juli, "field 'imJuli'");
    target.imJuli = finder.castView(view, R.id.im_juli, "field 'imJuli'");
    view = finder.findRequiredView(source, R.id.im_weizhi, "field 'imWeizhi'");
    target.imWeizhi = finder.castView(view, R.id.im_weizhi, "field 'imWeizhi'");
  }

  // Nulls the fields in the same order that inject assigns them, so the holder stops referencing
  // the row's views.
  @Override
  public void reset(T target) {
    target.imHeadHome = null;
    target.imHeadSex = null;
    target.tvName = null;
    target.tvNameYw = null;
    target.tvZhuanshu = null;
    target.tvPrice = null;
    target.imItemHome = null;
    target.tvContent = null;
    target.tvWeizhi = null;
    target.tvJuli = null;
    target.isShowarea = null;
    target.imShowarea = null;
    target.imCuoguo = null;
    target.imJuli = null;
    target.imWeizhi = null;
  }
}
