/*
 * Binds the five views that OrderAddressSetActivity reads to its package-visible fields, and
 * clears them again. ButterKnife.inject calls inject once the layout is set, looking each id up
 * through the Finder and casting it to the field's type; reset sets every field back to null.
 */
package com.valtarel.ido.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.amap.api.maps2d.MapView;
import com.valtarel.ido.R;

public class OrderAddressSetActivity$$ViewInjector<T extends OrderAddressSetActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing, so a
        // layout without mapView stops injection here rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapView = (MapView) finder.castView(view, R.id.mapView, "field 'mapView'");
        view = finder.findRequiredView(source, R.id.hujiao_dingweiadr, "field 'hujiaoDingweiadr'");
        target.hujiaoDingweiadr = (ImageView) finder.castView(view, R.id.hujiao_dingweiadr, "field 'hujiaoDingweiadr'");
        view = finder.findRequiredView(source, R.id.zhongxindianid, "field 'zhongxindianid'");
        target.zhongxindianid = (ImageView) finder.castView(view, R.id.zhongxindianid, "field 'zhongxindianid'");
        view = finder.findRequiredView(source, R.id.hujiao_zhongxinid, "field 'hujiaoZhongxinid'");
        target.hujiaoZhongxinid = (ImageView) finder.castView(view, R.id.hujiao_zhongxinid, "field 'hujiaoZhongxinid'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (BGATitlebar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    }

    /**
     * Nulls all five fields, in the same order inject set them.
     */
    @Override public void reset(T target) {
        target.mapView = null;
        target.hujiaoDingweiadr = null;
        target.zhongxindianid = null;
        target.hujiaoZhongxinid = null;
        target.titleBar = null;
    }
}
