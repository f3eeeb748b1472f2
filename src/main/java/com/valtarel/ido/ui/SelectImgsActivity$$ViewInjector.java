/*
 * Binds the four views that SelectImgsActivity declares with @InjectView. inject looks each view
 * up by resource id in the given source, casts it to the field's type and stores it on the target.
 * reset sets those fields back to null. ButterKnife.inject(this) in SelectImgsActivity runs it.
 */
package com.valtarel.ido.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class SelectImgsActivity$$ViewInjector<T extends com.valtarel.ido.ui.SelectImgsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the layout lacks the id, and the quoted text names the field
        // in that error.
        view = finder.findRequiredView(source, R.id.tv_bc, "field 'tvBc'");
        target.tvBc = finder.castView(view, R.id.tv_bc, "field 'tvBc'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.reciclerview, "field 'reciclerview'");
        target.reciclerview = finder.castView(view, R.id.reciclerview, "field 'reciclerview'");
        view = finder.findRequiredView(source, R.id.tv_sqsj, "field 'tvSqsj'");
        target.tvSqsj = finder.castView(view, R.id.tv_sqsj, "field 'tvSqsj'");
    }

    @Override
    public void reset(T target) {
        target.tvBc = null;
        target.toolbar = null;
        target.reciclerview = null;
        target.tvSqsj = null;
    }
}
