/*
 * Binds the radio group and title bar of DoingOrderActivity by id through ButterKnife's Finder,
 * throwing if either id is missing from the layout. reset nulls both fields again.
 */
package com.valtarel.ido.ui;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;

public class DoingOrderActivity$$ViewInjector<T extends DoingOrderActivity>
		implements ButterKnife.Injector<T> {
	public void inject(final ButterKnife.Finder finder, final T target,
			Object source) {

		View view;
		view = (View) finder.findRequiredView(source, R.id.mainRG, "field 'mainRG'");
		target.mainRG = finder.castView(view, R.id.mainRG, "field 'mainRG'");

		view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
		target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
	}

	public void reset(T target) {
		target.mainRG=null;
        target.titleBar=null;
	}
}
