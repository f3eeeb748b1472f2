/*
 * Supplies ViewPager pages for a list of AdItem entries, one network image per page. Tapping a
 * page opens the ad detail screen with that entry's link. instantiateItem builds a page on demand,
 * adds it to the container and returns the view as the page key. isViewFromObject therefore
 * compares by identity, and destroyItem removes that same view.
 */
package com.valtarel.ido.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.bean.AdItem;
import com.valtarel.ido.ui.common.AdDetailActivity;
import com.litesuits.common.utils.DisplayUtil;

import java.util.List;

public class AdsImageAdapter extends PagerAdapter {
    private List<AdItem> cnnmanagerimgs;
    private Context context;

    public AdsImageAdapter(Context context, List<AdItem> cnnmanagerimgs) {
        this.context = context;
        this.cnnmanagerimgs = cnnmanagerimgs;
    }

    @Override
    public int getCount() {
        return cnnmanagerimgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so reference equality is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        NetworkImageView simpleDraweeView = new NetworkImageView(context);
        // The container's layout params are set to match-parent width and a 75dp height, then
        // passed to the page as its own params.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DisplayUtil.dip2px(context, 75);
        simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        simpleDraweeView.setDefaultImageResId(R.drawable.default_image);
        simpleDraweeView.setLayoutParams(params);
        final String imgUrl = cnnmanagerimgs.get(position).getImg();
        // A null or empty image field skips the network load, so the page keeps the default_image
        // drawable.
        if (!TextUtils.isEmpty(imgUrl)) {
            simpleDraweeView.setImageUrl(imgUrl, AgileVolley.getImageLoader());
        }
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item again at click time, using the position captured when the page
                // was created.
                AdDetailActivity.startAdDetailActivity(context, "广告", cnnmanagerimgs.get(position).getLink());
            }
        });
        container.addView(simpleDraweeView);
        return simpleDraweeView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
