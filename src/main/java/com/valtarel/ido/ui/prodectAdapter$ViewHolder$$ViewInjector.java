/*
 * Binds the eight view fields of prodectAdapter.ViewHolder to the views with matching ids in an
 * item view, and clears them on reset. The holder's constructor calls ButterKnife.inject with its
 * item view, which reaches inject here. Each field gets a required lookup followed by a cast to
 * its declared type.
 */
package com.valtarel.ido.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;

public class prodectAdapter$ViewHolder$$ViewInjector<T extends prodectAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws with the quoted field name in the message, so the item layout must
    // contain all eight ids, and headimgId must be castable to NetworkImageView.
    view = finder.findRequiredView(source, R.id.headimgId, "field 'headimgId'");
    target.headimgId = finder.castView(view, R.id.headimgId, "field 'headimgId'");
    view = finder.findRequiredView(source, R.id.nameid, "field 'nameid'");
    target.nameid = finder.castView(view, R.id.nameid, "field 'nameid'");
    view = finder.findRequiredView(source, R.id.context, "field 'context'");
    target.context = finder.castView(view, R.id.context, "field 'context'");
    view = finder.findRequiredView(source, R.id.haoping, "field 'haoping'");
    target.haoping = finder.castView(view, R.id.haoping, "field 'haoping'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.im_jian, "field 'imJian'");
    target.imJian = finder.castView(view, R.id.im_jian, "field 'imJian'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.im_jia, "field 'imJia'");
    target.imJia = finder.castView(view, R.id.im_jia, "field 'imJia'");
  }

  /**
   * Nulls the same eight fields that inject set, so the holder stops referencing those views.
   */
  @Override public void reset(T target) {
    target.headimgId = null;
    target.nameid = null;
    target.context = null;
    target.haoping = null;
    target.price = null;
    target.imJian = null;
    target.tvNum = null;
    target.imJia = null;
  }
}
