/*
 * Wires the four annotated views of Main3Activity2 to their layout ids on inject and nulls them on
 * reset. Each lookup uses findRequiredView, so a missing id makes injection fail, and the quoted
 * field name only serves that error message.
 */
package com.valtarel.ido.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

public class Main3Activity2$$ViewInjector<T extends Main3Activity2> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_titel, "field 'tvTitel'");
        target.tvTitel = (TextView) finder.castView(view, R.id.tv_titel, "field 'tvTitel'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.im_view, "field 'imView'");
        target.imView = (ImageView) finder.castView(view, R.id.im_view, "field 'imView'");
        view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
        target.tvText = (TextView) finder.castView(view, R.id.tv_text, "field 'tvText'");
    }

    /**
     * Clears every field that inject sets, in the same order.
     */
    @Override public void reset(T target) {
        target.tvTitel = null;
        target.toolbar = null;
        target.imView = null;
        target.tvText = null;
    }
}
