/*
 * Binds the fifteen view fields of the adapter's row holder to the views with the matching
 * resource ids under the given source, and sets all fifteen back to null on reset.
 */
package com.valtarel.ido.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class ReceiveOrderAdapter2$ViewHolder$$ViewInjector<T extends ReceiveOrderAdapter2.ViewHolder> implements ButterKnife.Injector<T> {

    /**
     * Each lookup is required: if an id is missing from the inflated row, findRequiredView fails
     * and uses the quoted field description in its error. castView then converts the found view to
     * the field's declared type, such as ImageView or TextView, so a layout widget of a different
     * type also fails here.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries each found view into the cast that
        // follows.
        View view;
        view = (View) finder.findRequiredView(source, R.id.im_head_home, "field 'imHeadHome'");
        target.imHeadHome = finder.castView(view, R.id.im_head_home, "field 'imHeadHome'");
        view = (View) finder.findRequiredView(source, R.id.im_head_sex, "field 'imHeadSex'");
        target.imHeadSex = finder.castView(view, R.id.im_head_sex, "field 'imHeadSex'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_name_yw, "field 'tvNameYw'");
        target.tvNameYw = finder.castView(view, R.id.tv_name_yw, "field 'tvNameYw'");

        view = (View) finder.findRequiredView(source, R.id.tv_zhuanshu, "field 'tvZhuanshu'");
        target.tvZhuanshu = finder.castView(view, R.id.tv_zhuanshu, "field 'tvZhuanshu'");

        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = (View) finder.findRequiredView(source, R.id.im_item_home, "field 'imItemHome'");
        target.imItemHome = finder.castView(view, R.id.im_item_home, "field 'imItemHome'");
        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_weizhi, "field 'tvWeizhi'");
        target.tvWeizhi = finder.castView(view, R.id.tv_weizhi, "field 'tvWeizhi'");
        view = (View) finder.findRequiredView(source, R.id.tv_juli, "field 'tvJuli'");
        target.tvJuli = finder.castView(view, R.id.tv_juli, "field 'tvJuli'");
        view = (View) finder.findRequiredView(source, R.id.isshowarea, "field 'isShowarea'");
        target.isShowarea = finder.castView(view, R.id.isshowarea, "field 'isShowarea'");
        view = (View) finder.findRequiredView(source, R.id.imshowarea, "field 'imShowarea'");
        target.imShowarea = finder.castView(view, R.id.imshowarea, "field 'imShowarea'");
        view = (View) finder.findRequiredView(source, R.id.im_cuoguo, "field 'imCuoguo'");
        target.imCuoguo = finder.castView(view, R.id.im_cuoguo, "field 'imCuoguo'");
        view = (View) finder.findRequiredView(source, R.id.im_juli, "field 'imJuli'");
        target.imJuli = finder.castView(view, R.id.im_juli, "field 'imJuli'");
        view = (View) finder.findRequiredView(source, R.id.im_weizhi, "field 'imWeizhi'");
        target.imWeizhi = finder.castView(view, R.id.im_weizhi, "field 'imWeizhi'");
    }

    /**
     * Nulling every field releases the holder's references to the row's views; any use of these
     * fields after reset needs another inject first.
     */
    @Override
    public void reset(T target) {
        target.imHeadHome = null;
        target.imHeadSex = null;
        target.tvName = null;
        target.tvNameYw = null;
        target.tvZhuanshu = null;
        target.tvPrice = null;
        target.imItemHome = null;
        target.tvContent = null;
        target.tvWeizhi = null;
        target.tvJuli = null;
        target.isShowarea = null;
        target.imShowarea = null;
        target.imCuoguo = null;
        target.imJuli = null;
        target.imWeizhi = null;
    }
}
