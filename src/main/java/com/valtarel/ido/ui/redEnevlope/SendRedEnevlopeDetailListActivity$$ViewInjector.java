/*
 * Binds the six views of SendRedEnevlopeDetailListActivity by resource id into its package-private
 * fields, and clears them again. ButterKnife.inject on the activity calls inject with the
 * activity's view hierarchy as the source, and reset nulls the same fields.
 */
package com.valtarel.ido.ui.redEnevlope;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SendRedEnevlopeDetailListActivity$$ViewInjector<T extends SendRedEnevlopeDetailListActivity> implements ButterKnife.Injector<T> {
    /**
     * Each view goes through findRequiredView and then castView. A missing id or a view of another
     * type makes ButterKnife throw, naming the field from the description string, so no field is
     * left null.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.touxaing = (NetworkImageView) finder.castView((View) finder.findRequiredView(source, R.id.touxaingid, "field 'touxaing'"), R.id.touxaingid, "field 'touxaing'");
        target.backIv = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.backIv, "field 'backIv'"), R.id.backIv, "field 'backIv'");
        target.miaoshuTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.miaoshuTv, "field 'miaoshuTv'"), R.id.miaoshuTv, "field 'miaoshuTv'");
        target.tv_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
        target.orderRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.orderRecyclerView, "field 'orderRecyclerView'"), R.id.orderRecyclerView, "field 'orderRecyclerView'");
    }

    /**
     * Sets exactly the fields that inject filled back to null.
     */
    public void reset(T target) {
        target.touxaing = null;
        target.backIv = null;
        target.miaoshuTv = null;
        target.tv_name = null;
        target.tv_content = null;
        target.orderRecyclerView = null;
    }
}
