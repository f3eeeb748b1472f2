/*
 * Binds the activity's layout views to its fields and releases them again. inject looks up each
 * view id in the source, casts it to the field's declared type and stores it on the target. reset
 * sets those same fields back to null. inject has to run after the layout exists: the activity
 * calls setContentView before ButterKnife.inject. reset clears exactly the fields that inject
 * assigned.
 */
package com.valtarel.ido.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;
import com.valtarel.ido.view.MyScrollview;
import com.valtarel.ido.view.MyViewpager;

@SuppressWarnings("ALL")
public class GoldSjDataActivity$$ViewInjector<T extends GoldSjDataActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of statements finds a required view by id in source and then casts it to the target
   * field's type. The single local view is reused for every lookup. Under ButterKnife's required
   * semantics, a missing id or a wrong view type stops the binding instead of leaving a null
   * field.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field description is only text for ButterKnife's error message; it names the
    // field being bound when the lookup fails.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_sqsj_z, "field 'tvSqsjZ'");
    target.tvSqsjZ = finder.castView(view, R.id.tv_sqsj_z, "field 'tvSqsjZ'");
    view = finder.findRequiredView(source, R.id.tv_sqsj_zls, "field 'tvSqsjZls'");
    target.tvSqsjZls = finder.castView(view, R.id.tv_sqsj_zls, "field 'tvSqsjZls'");
    view = finder.findRequiredView(source, R.id.my_image_view, "field 'myImageView'");
    target.myImageView = finder.castView(view, R.id.my_image_view, "field 'myImageView'");
    view = finder.findRequiredView(source, R.id.dots_ll, "field 'dotsLl'");
    target.dotsLl = finder.castView(view, R.id.dots_ll, "field 'dotsLl'");
    view = finder.findRequiredView(source, R.id.tv_servicexq, "field 'tvServicexq'");
    target.tvServicexq = finder.castView(view, R.id.tv_servicexq, "field 'tvServicexq'");
    view = finder.findRequiredView(source, R.id.rb_send_dai_v, "field 'rbSendDaiV'");
    target.rbSendDaiV = finder.castView(view, R.id.rb_send_dai_v, "field 'rbSendDaiV'");
    view = finder.findRequiredView(source, R.id.rb_send_ls_v, "field 'rbSendLsV'");
    target.rbSendLsV = finder.castView(view, R.id.rb_send_ls_v, "field 'rbSendLsV'");
    view = finder.findRequiredView(source, R.id.main_radio_v, "field 'mainRadioV'");
    target.mainRadioV = finder.castView(view, R.id.main_radio_v, "field 'mainRadioV'");
    view = finder.findRequiredView(source, R.id.tv_01_v, "field 'tv01V'");
    target.tv01V = finder.castView(view, R.id.tv_01_v, "field 'tv01V'");
    view = finder.findRequiredView(source, R.id.tv_02_v, "field 'tv02V'");
    target.tv02V = finder.castView(view, R.id.tv_02_v, "field 'tv02V'");
    view = finder.findRequiredView(source, R.id.tv_fee, "field 'tvFee'");
    target.tvFee = finder.castView(view, R.id.tv_fee, "field 'tvFee'");
    view = finder.findRequiredView(source, R.id.ll_rgbt, "field 'llRgbt'");
    target.llRgbt = finder.castView(view, R.id.ll_rgbt, "field 'llRgbt'");
    // The field type here is the custom MyViewpager, so the view with id mainPager in the layout
    // must be that class or a subclass.
    view = finder.findRequiredView(source, R.id.mainPager, "field 'mainPager'");
    target.mainPager = finder.castView(view, R.id.mainPager, "field 'mainPager'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.im_shopcar, "field 'imShopcar'");
    target.imShopcar = finder.castView(view, R.id.im_shopcar, "field 'imShopcar'");
    view = finder.findRequiredView(source, R.id.tv_jiesuan, "field 'tvJiesuan'");
    target.tvJiesuan = finder.castView(view, R.id.tv_jiesuan, "field 'tvJiesuan'");
    view = finder.findRequiredView(source, R.id.im_head_home, "field 'imHeadHome'");
    target.imHeadHome = finder.castView(view, R.id.im_head_home, "field 'imHeadHome'");
    // myscroll is cast to MyScrollview, the custom scroll view whose scroll callback the activity
    // listens to.
    view = finder.findRequiredView(source, R.id.myscroll, "field 'myscroll'");
    target.myscroll = finder.castView(view, R.id.myscroll, "field 'myscroll'");
    view = finder.findRequiredView(source, R.id.ll_listview, "field 'llListview'");
    target.llListview = finder.castView(view, R.id.ll_listview, "field 'llListview'");
    view = finder.findRequiredView(source, R.id.ll_rela, "field 'llRela'");
    target.llRela = finder.castView(view, R.id.ll_rela, "field 'llRela'");
    view = finder.findRequiredView(source, R.id.lv_num, "field 'lvNum'");
    target.lvNum = finder.castView(view, R.id.lv_num, "field 'lvNum'");
  }

  /**
   * Nulls every field that inject assigned, so the target no longer holds on to the views once
   * they are discarded.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.toolbar = null;
    target.tvSqsjZ = null;
    target.tvSqsjZls = null;
    target.myImageView = null;
    target.dotsLl = null;
    target.tvServicexq = null;
    target.rbSendDaiV = null;
    target.rbSendLsV = null;
    target.mainRadioV = null;
    target.tv01V = null;
    target.tv02V = null;
    target.tvFee = null;
    target.llRgbt = null;
    target.mainPager = null;
    target.tvPrice = null;
    target.imShopcar = null;
    target.tvJiesuan = null;
    target.imHeadHome = null;
    target.myscroll = null;
    target.llListview = null;
    target.llRela = null;
    target.lvNum = null;
  }
}
