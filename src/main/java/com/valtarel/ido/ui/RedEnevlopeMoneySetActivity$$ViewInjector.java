/*
 * Binds the title bar, amount field, checkbox and mianyiTv of the total amount screen into the
 * activity's fields, and inject fails if any id is missing. reset nulls the same four. No
 * listeners are set here, so the activity wires its title bar buttons itself.
 */
package com.valtarel.ido.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;

public class RedEnevlopeMoneySetActivity$$ViewInjector<T extends com.valtarel.ido.ui.RedEnevlopeMoneySetActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        // castView checks the found view against the field's type, so in activity_red_jine
        // title_bar must be a BGATitlebar and moneyEt an EditText.
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.moneyEt, "field 'moneyEt'");
        target.moneyEt = finder.castView(view, R.id.moneyEt, "field 'moneyEt'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
        view = finder.findRequiredView(source, R.id.mianyiTv, "field 'mianyiTv'");
        target.mianyiTv = finder.castView(view, R.id.mianyiTv, "field 'mianyiTv'");
    }

    @Override
    public void reset(T target) {
        target.titleBar = null;
        target.moneyEt = null;
        target.checkbox = null;
        target.mianyiTv = null;
    }
}
