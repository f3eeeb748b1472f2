/*
 * Binds the title bar, the count field moneyEt, the checkbox and mianyiTv of the total count
 * screen into the activity's fields, and inject fails if any id is missing. reset nulls the same
 * four, and no listeners are set here.
 */
package com.valtarel.ido.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;
import com.valtarel.ido.view.ClearEditText;

public class RedEnevlopeNumSetActivity$$ViewInjector<T extends com.valtarel.ido.ui.RedEnevlopeNumSetActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.moneyEt, "field 'moneyEt'");
        // castView checks the view against the field's type, so moneyEt must be a ClearEditText in
        // activity_call_jine, unlike the amount screen's EditText.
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
