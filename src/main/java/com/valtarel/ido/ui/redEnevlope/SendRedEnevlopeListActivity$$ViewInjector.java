/*
 * Binds the six views that SendRedEnevlopeListActivity declares with InjectView. Each is looked up
 * by resource id in the source and cast to the field's type, and reset clears them. The ids and
 * fields touxaing, backIv, tv_name and orderRecyclerView match those of the detail screen's
 * injector.
 */
package com.valtarel.ido.ui.redEnevlope;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SendRedEnevlopeListActivity$$ViewInjector<T extends SendRedEnevlopeListActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails when the id is absent from the inflated layout, and castView fails on
     * a type mismatch. So once inject returns, each of the six fields is non-null.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.touxaing = (NetworkImageView) finder.castView((View) finder.findRequiredView(source, R.id.touxaingid, "field 'touxaing'"), R.id.touxaingid, "field 'touxaing'");
        target.backIv = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.backIv, "field 'backIv'"), R.id.backIv, "field 'backIv'");
        target.red_numTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.red_numTV, "field 'red_numTV'"), R.id.red_numTV, "field 'red_numTV'");
        target.tv_money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'");
        target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.orderRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.orderRecyclerView, "field 'orderRecyclerView'"), R.id.orderRecyclerView, "field 'orderRecyclerView'");
    }

    /**
     * Nulls the same six fields that inject set.
     */
    public void reset(T target) {
        target.touxaing = null;
        target.backIv = null;
        target.red_numTV = null;
        target.tv_money = null;
        target.tv_name = null;
        target.orderRecyclerView = null;
    }
}
