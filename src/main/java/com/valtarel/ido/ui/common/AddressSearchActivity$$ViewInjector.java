/*
 * Binds the back image, keyword box and address list of an AddressSearchActivity to their views by
 * id, and sets those three fields back to null on reset; each quoted field name labels its lookup
 * for the finder.
 */
package com.valtarel.ido.ui.common;

import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class AddressSearchActivity$$ViewInjector<T extends com.valtarel.ido.ui.common.AddressSearchActivity>
        implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so each field is
        // either set or injection stops.
        view = finder.findRequiredView(source, R.id.backIv, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.backIv, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.keyword_tv, "field 'tvKeyword'");
        target.tvKeyword = finder.castView(view, R.id.keyword_tv, "field 'tvKeyword'");
        view = finder.findRequiredView(source, R.id.lv_address, "field 'lvAddress'");
        target.lvAddress = finder.castView(view, R.id.lv_address, "field 'lvAddress'");
    }

    public void reset(T target) {
        target.ivBack = null;
        target.tvKeyword = null;
        target.lvAddress = null;
    }
}
