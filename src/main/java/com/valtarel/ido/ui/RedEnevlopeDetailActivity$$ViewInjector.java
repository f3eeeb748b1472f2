/*
 * Looks up each view of the red envelope detail layout by id in source, casts it to the type of
 * the matching activity field and stores it there. It also wires a debounced click on tv_tow to
 * the activity's tv_tow method. The activity calls this through ButterKnife.inject after
 * setContentView, so every id must already be in the inflated layout. reset nulls the same nine
 * fields.
 */
package com.valtarel.ido.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;

public class RedEnevlopeDetailActivity$$ViewInjector<T extends com.valtarel.ido.ui.RedEnevlopeDetailActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails and quotes the description string when the id is absent, so a
        // missing view stops inject here instead of leaving a null field for later code to hit.
        view = (View) finder.findRequiredView(source, R.id.touxaingid, "field 'touxaing'");
        target.touxaing = finder.castView(view, R.id.touxaingid, "field 'touxaing'");
        view = (View) finder.findRequiredView(source, R.id.backIv, "field 'backIv'");
        target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_content,
                "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
        view = (View) finder.findRequiredView(source, R.id.tv_tow,
                "field 'tv_tow' and method 'tv_tow'");
        target.tv_tow = finder.castView(view, R.id.tv_tow, "field 'tv_tow'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap calls tv_tow, and starts the wallet screen, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.tv_tow(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.nullLl,
                "field 'nullLl'");
        target.nullLl = finder.castView(view, R.id.nullLl, "field 'nullLl'");
        view = (View) finder.findRequiredView(source, R.id.moneyLl,
                "field 'moneyLl'");
        target.moneyLl = finder.castView(view, R.id.moneyLl, "field 'moneyLl'");
        view = (View) finder.findRequiredView(source, R.id.YQLl, "field 'YQLl'");
        target.YQLl = finder.castView(view, R.id.YQLl, "field 'YQLl'");
    }

    @Override
    public void reset(T target) {
        // Only the field references are cleared; the click listener set on tv_tow stays on that
        // view.
        target.touxaing = null;
        target.backIv = null;
        target.tv_name = null;
        target.tv_content = null;
        target.tv_money = null;
        target.tv_tow = null;
        target.nullLl = null;
        target.moneyLl = null;
        target.YQLl = null;
    }
}
