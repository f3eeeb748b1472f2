/*
 * Binds the one TextView with id item_fx_xz_01_tv to sendContextAdapter.ViewHolder.content,
 * failing if the row layout lacks it. reset clears that field again.
 */
package com.valtarel.ido.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class sendContextAdapter$ViewHolder$$ViewInjector<T extends sendContextAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_fx_xz_01_tv, "field 'content'");
        target.content = finder.castView(view, R.id.item_fx_xz_01_tv, "field 'content'");
    }

    @Override
    public void reset(T target) {
        target.content = null;
    }
}
