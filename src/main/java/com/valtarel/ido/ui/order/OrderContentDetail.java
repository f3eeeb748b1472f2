/*
 * Shows one order's full text and a vertical column of its images, both taken from the launching
 * intent. The static starter puts the text and a comma-separated URL string into the intent.
 * initView inflates the layout and wires the back button. initData fills the text and builds one
 * ImageView per non-blank URL, and tapping an image opens the pager with the whole URL string and
 * that image's index.
 */
package com.valtarel.ido.ui.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.nostra13.universalimageloader.ImageLoadUtil;
import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.ui.updateImage.gallery.ImagePagerActivity;
import com.valtarel.ido.utils.DisplayUtil;

/**
 * 任务内容详情：全文和图片，点图片全屏查看
 */
public class OrderContentDetail extends IdoBaseActivity {

    /**
     * Both extras use the keys "content" and "imageUrls", which initData reads back, so renaming a
     * key on one side alone breaks the other.
     */
    public static void startOrderDetailActivity(Context ctx, String content, String imageUrls) {
        Intent intent = new Intent(ctx, OrderContentDetail.class);
        intent.putExtra("content", content);
        intent.putExtra("imageUrls", imageUrls);
        ctx.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_content_detail);
        BGATitlebar titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_order_content)).setText(getIntent().getStringExtra("content"));
        // Final so the click listeners below can capture it; with a null or empty string only the
        // text is shown and no images are built.
        final String imageUrls = getIntent().getStringExtra("imageUrls");
        if (TextUtils.isEmpty(imageUrls)) {
            return;
        }
        LinearLayout llImages = (LinearLayout) findViewById(R.id.ll_order_images);
        // Splitting "a.jpg, b.jpg" yields "a.jpg" and " b.jpg"; each piece is trimmed before use,
        // and pieces that are blank after trimming add no view.
        for (String url : imageUrls.split(",")) {
            if (TextUtils.isEmpty(url.trim())) {
                continue;
            }
            // Read before addView, so it equals the number of children already in the layout and
            // each added image takes the next number in order; final so the listener can capture
            // it.
            final int index = llImages.getChildCount();
            ImageView imageView = new ImageView(this);
            // With width MATCH_PARENT and height WRAP_CONTENT, adjusting bounds lets each image's
            // height follow its aspect ratio.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DisplayUtil.dip2px(this, 10);
            ImageLoadUtil.displayImage(imageView, url.trim(), R.drawable.empty_qupai_photo);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ctx, ImagePagerActivity.class);
                    // The pager receives the full raw string rather than a single URL and selects
                    // the image by the index passed next to it.
                    intent.putExtra("url", imageUrls);
                    intent.putExtra("image_index", index);
                    startActivity(intent);
                }
            });
            llImages.addView(imageView, params);
        }
    }
}
