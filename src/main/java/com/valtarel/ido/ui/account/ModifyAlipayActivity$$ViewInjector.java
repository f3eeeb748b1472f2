/*
 * Binds the title bar and the Alipay id input of a ModifyAlipayActivity on inject and nulls them
 * on reset. Each lookup fails with the quoted field description when the inflated layout lacks the
 * id.
 */
package com.valtarel.ido.ui.account;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;
import com.valtarel.ido.view.ClearEditText;

public class ModifyAlipayActivity$$ViewInjector<T extends ModifyAlipayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_alipay_id, "field 'etAlipayId'");
    target.etAlipayId = finder.castView(view, R.id.et_alipay_id, "field 'etAlipayId'");
  }

  @Override public void reset(T target) {
    target.titleBar = null;
    target.etAlipayId = null;
  }
}
