// Stand-in for VolleyPlus' com.android.volley.ui.NetworkImageView (with the project's setRounded):
// an ImageView that shows the image at a URL through the given ImageLoader.
package com.android.volley.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class NetworkImageView extends ImageView {
    private int defaultImageResId;
    private int roundedPx;
    private boolean fadeInImage = true;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The default image shows while loading, for an empty URL and when loading fails. */
    public void setDefaultImageResId(int defaultImage) {
        defaultImageResId = defaultImage;
    }

    /** Corner radius in pixels of the shown image. */
    public void setRounded(int px) {
        roundedPx = px;
    }

    public void setFadeInImage(boolean fadeInImage) {
        this.fadeInImage = fadeInImage;
    }

    public void setImageUrl(String url, ImageLoader imageLoader) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageResId)
                .showImageForEmptyUri(defaultImageResId)
                .showImageOnFail(defaultImageResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(roundedPx > 0 ? new RoundedBitmapDisplayer(roundedPx)
                        : fadeInImage ? new FadeInBitmapDisplayer(300, true, true, false)
                        : new SimpleBitmapDisplayer())
                .build();
        imageLoader.displayImage(url, this, options);
    }
}
