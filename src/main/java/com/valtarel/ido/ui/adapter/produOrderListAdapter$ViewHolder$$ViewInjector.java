/*
 * Binds the views of one order row to the fields of produOrderListAdapter.ViewHolder and clears
 * them again. For each id, inject finds the view in the given source, fails if the layout lacks
 * that id, and casts the view to the field's type. reset nulls the same nine fields, so adding a
 * field means editing both methods.
 */
package com.valtarel.ido.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtarel.ido.R;

public class produOrderListAdapter$ViewHolder$$ViewInjector<T extends produOrderListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted text names the target field and only appears in the error raised when the id
        // is missing or the cast fails.
        view = finder.findRequiredView(source, R.id.tv_ordertype, "field 'tvOrdertype'");
        target.tvOrdertype = finder.castView(view, R.id.tv_ordertype, "field 'tvOrdertype'");
        view = finder.findRequiredView(source, R.id.tv_ordertime, "field 'tvOrdertime'");
        target.tvOrdertime = finder.castView(view, R.id.tv_ordertime, "field 'tvOrdertime'");
        view = finder.findRequiredView(source, R.id.touid, "field 'touid'");
        target.touid = finder.castView(view, R.id.touid, "field 'touid'");
        view = finder.findRequiredView(source, R.id.nameid1, "field 'nameid1'");
        target.nameid1 = finder.castView(view, R.id.nameid1, "field 'nameid1'");
        view = finder.findRequiredView(source, R.id.nameid, "field 'nameid'");
        target.nameid = finder.castView(view, R.id.nameid, "field 'nameid'");
        view = finder.findRequiredView(source, R.id.nameid2, "field 'nameid2'");
        target.nameid2 = finder.castView(view, R.id.nameid2, "field 'nameid2'");
        // The layout id content is bound to the field tvContent, so the id and the field name
        // differ here.
        view = finder.findRequiredView(source, R.id.content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        // castView infers the field's type, ImageView here and SimpleDraweeView for touid. A
        // layout element of another class fails at this cast.
        view = finder.findRequiredView(source, R.id.im_state, "field 'imState'");
        target.imState = finder.castView(view, R.id.im_state, "field 'imState'");
    }

    @Override
    public void reset(T target) {
        target.tvOrdertype = null;
        target.tvOrdertime = null;
        target.touid = null;
        target.nameid1 = null;
        target.nameid = null;
        target.nameid2 = null;
        target.tvContent = null;
        target.tvPrice = null;
        target.imState = null;
    }
}
