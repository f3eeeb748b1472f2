/*
 * Wires up the click handlers of the send-red-envelope screen. For each of seven view ids, it
 * looks the view up in the given source and, when the view is present, routes its clicks to the
 * matching method on the target activity. ButterKnife.inject in the activity's initView reaches
 * this class, so the target holds these listeners for as long as the views exist.
 */
package com.valtarel.ido.ui.redEnevlope;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtarel.ido.R;

public class SendRedEnvelopeActivity$$ViewInjector<T extends SendRedEnvelopeActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findOptionalView yields null when the id is absent from the layout. Each block below
        // checks for null and skips that binding, which matches the @Optional markers on the
        // target methods.
        view = finder.findOptionalView(source, R.id.redevenloperule, null);
        if (view != null) {
            // A debouncing listener drops a click that follows an accepted one before the main
            // loop has moved on, so a quick double tap runs the handler once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.redevenloperule(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.iv_back, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.ivBack(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.redMoneyLl, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.setRedMoney(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.redNumLl, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.setRedNum(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.orderAddressLl, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.setOrderAddress(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.dingweiTv, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.dingwei(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.confirmBt, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View p0) {
                    target.confirmOrder(p0);
                }
            });
        }
    }

    /**
     * There is nothing to undo here, because only listeners were set and no fields of the target
     * were assigned.
     */
    @Override
    public void reset(T target) {
    }
}
