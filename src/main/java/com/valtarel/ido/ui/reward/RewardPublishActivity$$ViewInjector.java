/*
 * Binds the view with id map into the activity's map field on inject and sets it back to null on
 * reset; findOptionalView lets a layout without that id leave the field null instead of failing.
 */
package com.valtarel.ido.ui.reward;

import android.view.View;

import butterknife.ButterKnife;

import com.valtarel.ido.R;
import com.valtarel.ido.view.IdoMapView;

public class RewardPublishActivity$$ViewInjector<T extends com.valtarel.ido.ui.reward.RewardPublishActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.map, null);
        target.map = finder.castView(view, R.id.map, "field 'map'");
    }

    @Override public void reset(T target) {
        target.map = null;
    }
}
