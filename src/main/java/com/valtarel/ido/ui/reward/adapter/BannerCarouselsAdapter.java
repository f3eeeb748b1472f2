/*
 * Pages through a list of image URLs, building one ImageView for each URL ahead of time. add()
 * replaces both the URL list and the views, and getItemPosition returns POSITION_NONE so the pager
 * rebuilds every page after notifyDataSetChanged. instantiateItem loads a page's URL into its
 * view, and a click on a page opens ImagePagerActivity with the full URL list and that page's
 * index.
 */
package com.valtarel.ido.ui.reward.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valtarel.ido.R;
import com.valtarel.ido.ui.updateImage.gallery.ImagePagerActivity;
import com.nostra13.universalimageloader.ImageLoadUtil;

import java.util.ArrayList;

/**
 * 轮播图的adapter
 *
 */
public class BannerCarouselsAdapter extends PagerAdapter {
    /**
     * URLs and image views are parallel lists: index i of items is shown in index i of images.
     */
    private ArrayList<String> items = new ArrayList<String>();

    private ArrayList<ImageView> images = new ArrayList<ImageView>();
    private Context context;
    public BannerCarouselsAdapter(Context ctx) {
        this.context = ctx;
    }

    /**
     * A null or empty list clears both lists, so getCount drops to 0.
     */
    public void add(ArrayList<String> wonderfulitem) {
        if(wonderfulitem!=null && wonderfulitem.size()>0) {
            items.clear();
            images.clear();
            for (int i = 0; i < wonderfulitem.size(); i++) {
                ImageView iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        200);
                iv.setLayoutParams(lp);
                images.add(iv);
            }
            items.addAll(wonderfulitem);
        }else {
            items.clear();
            images.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every existing page is treated as gone, so replacing the list via add() makes the pager
        // drop and recreate all pages.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object itself is removed, so a page queued for removal after add() replaced the
        // list is still taken out of the container.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = images.get(position);
        if(items!=null && items.size()>0) {
            iv.setOnClickListener(new CarouselsOnClick(position));
        }
        ImageLoadUtil.displayImage(iv, items.get(position), R.drawable.empty_qupai_photo);
        // The same ImageView is reused for a position, so it is added only when it is not already
        // a child; adding a view that already has a parent throws.
        if (container.indexOfChild(iv) == -1) {
            container.addView(iv);
        }
        return images.get(position);
    }

    /**
     * Stores the page index so a click opens the gallery at that image.
     */
    class CarouselsOnClick implements View.OnClickListener {

        private int position;

        public CarouselsOnClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
                Intent intent = new Intent(context, ImagePagerActivity.class);
                intent.putExtra("image_urls", items);
                intent.putExtra("image_index", position);
                context.startActivity(intent);
        }

    }

}
