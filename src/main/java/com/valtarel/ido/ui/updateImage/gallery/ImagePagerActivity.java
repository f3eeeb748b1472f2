/*
 * Shows images full screen in a ViewPager with an "n/total" indicator, and closes when an image is
 * tapped. initData takes the list from the "image_urls" extra, or else splits the "url" extra on
 * commas. If neither gives a list, urls stays null and pages show bitmaps from the shared
 * Bimp.tempSelectBitmap instead. getImageCount and instantiateItem both branch on whether urls is
 * null, so the page count and the page source agree.
 */
package com.valtarel.ido.ui.updateImage.gallery;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.ImageLoadUtil;
import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.ui.updateImage.Bimp;

import java.util.ArrayList;

/**
 * 全屏看图，左右滑动。
 * 图片来自 "url"（逗号分隔）或 "image_urls"，都没有时显示本地已选的 Bimp.tempSelectBitmap
 */
public class ImagePagerActivity extends IdoBaseActivity {

    private ViewPager vpImages;
    private TextView tvIndicator;
    private ArrayList<String> urls;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_image_pager);
        vpImages = (ViewPager) findViewById(R.id.vp_images);
        tvIndicator = (TextView) findViewById(R.id.tv_image_indicator);
    }

    @Override
    protected void initData() {
        urls = getIntent().getStringArrayListExtra("image_urls");
        String url = getIntent().getStringExtra("url");
        // "image_urls" wins when present. From "a.jpg, ,b.jpg" the loop keeps "a.jpg" and "b.jpg",
        // trimmed, and drops the blank piece. An empty "url" extra leaves urls null.
        if (urls == null && !TextUtils.isEmpty(url)) {
            urls = new ArrayList<String>();
            for (String s : url.split(",")) {
                if (!TextUtils.isEmpty(s.trim())) {
                    urls.add(s.trim());
                }
            }
        }
        vpImages.setAdapter(new ImagePagerAdapter());
        vpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Starting page, 0 when the extra is absent.
        int index = getIntent().getIntExtra("image_index", 0);
        vpImages.setCurrentItem(index);
        // The indicator is set directly for the starting page rather than relying on
        // onPageSelected firing.
        showIndicator(vpImages.getCurrentItem());
    }

    private int getImageCount() {
        return urls != null ? urls.size() : Bimp.tempSelectBitmap.size();
    }

    private void showIndicator(int position) {
        // With no images the text is blank rather than "1/0".
        tvIndicator.setText(getImageCount() == 0 ? "" : (position + 1) + "/" + getImageCount());
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getImageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, as returned from instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (urls != null) {
                ImageLoadUtil.displayImage(imageView, urls.get(position), R.drawable.default_image);
            } else {
                imageView.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
            }
            // 点图片关闭
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the ImageView added in instantiateItem, so only pages the ViewPager keeps
            // stay attached.
            container.removeView((View) object);
        }
    }
}
