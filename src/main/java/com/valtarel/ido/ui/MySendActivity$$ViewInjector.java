/*
 * Binds the five views of MySendActivity's layout, four ImageViews and one LinearLayout, to its
 * fields. Each lookup fails with an error naming the field when the id is missing or the view has
 * another type. reset nulls the same five fields, after which the activity's animation and click
 * setup can no longer reach them.
 */
package com.valtarel.ido.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class MySendActivity$$ViewInjector<T extends com.valtarel.ido.ui.MySendActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.send_hongbao, "field 'sendHongbao'");
    target.sendHongbao = (ImageView) finder.castView(view, R.id.send_hongbao, "field 'sendHongbao'");
    view = finder.findRequiredView(source, R.id.send_service, "field 'sendService'");
    target.sendService = (ImageView) finder.castView(view, R.id.send_service, "field 'sendService'");
    view = finder.findRequiredView(source, R.id.im_delete2, "field 'imDelete2'");
    target.imDelete2 = (ImageView) finder.castView(view, R.id.im_delete2, "field 'imDelete2'");
    view = finder.findRequiredView(source, R.id.iv_reward, "field 'ivReward'");
    target.ivReward = (ImageView) finder.castView(view, R.id.iv_reward, "field 'ivReward'");
    view = finder.findRequiredView(source, R.id.im_delete, "field 'imDelete'");
    target.imDelete = (LinearLayout) finder.castView(view, R.id.im_delete, "field 'imDelete'");
  }

  @Override public void reset(T target) {
    target.sendHongbao = null;
    target.sendService = null;
    target.imDelete2 = null;
    target.ivReward = null;
    target.imDelete = null;
  }
}
