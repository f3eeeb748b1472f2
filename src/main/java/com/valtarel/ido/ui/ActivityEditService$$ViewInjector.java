/*
 * Binds the views of ActivityEditService's layout into its fields and routes clicks to its handler
 * methods. inject looks up each id in the source with findRequiredView and casts it to the field's
 * type with castView. For the six clickable views it also attaches a listener that passes the
 * clicked view to the matching target method. The quoted descriptions name the field and method,
 * and the library puts them in its error when a view is absent or of the wrong type. reset sets to
 * null the same seventeen fields that inject assigns.
 */
package com.valtarel.ido.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;

public class ActivityEditService$$ViewInjector<T extends ActivityEditService> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call attaches to the
        // view found just before it, not to a later one.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_zhiding, "field 'tvZhiding'");
        target.tvZhiding = finder.castView(view, R.id.tv_zhiding, "field 'tvZhiding'");
        view = finder.findRequiredView(source, R.id.im_head_bj, "field 'imHeadBj'");
        target.imHeadBj = finder.castView(view, R.id.im_head_bj, "field 'imHeadBj'");
        view = finder.findRequiredView(source, R.id.im_sqsj_zx, "field 'imSqsjZx'");
        target.imSqsjZx = finder.castView(view, R.id.im_sqsj_zx, "field 'imSqsjZx'");
        view = finder.findRequiredView(source, R.id.tv_sqsj_zx, "field 'tvSqsjZx'");
        target.tvSqsjZx = finder.castView(view, R.id.tv_sqsj_zx, "field 'tvSqsjZx'");
        view = finder.findRequiredView(source, R.id.ll_zx, "field 'llZx'");
        target.llZx = finder.castView(view, R.id.ll_zx, "field 'llZx'");
        view = finder.findRequiredView(source, R.id.tv_bjgo, "field 'tvBjgo'");
        target.tvBjgo = finder.castView(view, R.id.tv_bjgo, "field 'tvBjgo'");
        view = finder.findRequiredView(source, R.id.tv_servicename, "field 'tvServicename'");
        target.tvServicename = finder.castView(view, R.id.tv_servicename, "field 'tvServicename'");
        // The description names both the field and the click method because this view is bound
        // twice: once as tvSetservicename and once as the trigger for setServicename.
        view = finder.findRequiredView(source, R.id.tv_setservicename, "field 'tvSetservicename' and method 'setServicename'");
        target.tvSetservicename = finder.castView(view, R.id.tv_setservicename, "field 'tvSetservicename'");
        // DebouncingOnClickListener drops a second click that arrives while the first is still
        // being handled, so a fast double tap does not start the child screen twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // target is a final parameter so the anonymous listener can capture it;
                        // the call goes to the instance being injected.
                        target.setServicename(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_servicexq, "field 'tvServicexq'");
        target.tvServicexq = finder.castView(view, R.id.tv_servicexq, "field 'tvServicexq'");
        view = finder.findRequiredView(source, R.id.tv_setservicexq, "field 'tvSetservicexq' and method 'setServicexq'");
        target.tvSetservicexq = finder.castView(view, R.id.tv_setservicexq, "field 'tvSetservicexq'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.setServicexq(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_servicehy, "field 'tvServicehy'");
        target.tvServicehy = finder.castView(view, R.id.tv_servicehy, "field 'tvServicehy'");
        view = finder.findRequiredView(source, R.id.tv_setservicehy, "field 'tvSetservicehy' and method 'setServicehy'");
        target.tvSetservicehy = finder.castView(view, R.id.tv_setservicehy, "field 'tvSetservicehy'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.setServicehy(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_serviceself, "field 'tvServiceself'");
        target.tvServiceself = finder.castView(view, R.id.tv_serviceself, "field 'tvServiceself'");
        view = finder.findRequiredView(source, R.id.tv_setserviceself, "field 'tvSetserviceself' and method 'setServiceself'");
        target.tvSetserviceself = finder.castView(view, R.id.tv_setserviceself, "field 'tvSetserviceself'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.setServiceself(p0);
                    }
                });
        // The button's field is btBc but its handler is tvTjsq; the pairing comes from the
        // @OnClick annotation on that method, not from the names.
        view = finder.findRequiredView(source, R.id.bt_bc, "field 'btBc' and method 'tvTjsq'");
        target.btBc = finder.castView(view, R.id.bt_bc, "field 'btBc'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.tvTjsq(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.bt_cx, "field 'btCx' and method 'tvCx'");
        target.btCx = finder.castView(view, R.id.bt_cx, "field 'btCx'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.tvCx(p0);
                    }
                });
    }

    /**
     * Clears every view reference set by inject so the target no longer holds views once it is
     * reset; listeners already attached to the views are left in place.
     */
    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.tvZhiding = null;
        target.imHeadBj = null;
        target.imSqsjZx = null;
        target.tvSqsjZx = null;
        target.llZx = null;
        target.tvBjgo = null;
        target.tvServicename = null;
        target.tvSetservicename = null;
        target.tvServicexq = null;
        target.tvSetservicexq = null;
        target.tvServicehy = null;
        target.tvSetservicehy = null;
        target.tvServiceself = null;
        target.tvSetserviceself = null;
        target.btBc = null;
        target.btCx = null;
    }
}
