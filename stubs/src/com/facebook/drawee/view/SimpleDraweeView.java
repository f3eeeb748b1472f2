// Stand-in for fresco's com.facebook.drawee.view.SimpleDraweeView (fresco's native pipeline can't
// run here): an ImageView whose setImageURI loads through universal-image-loader.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** A URI without a scheme is taken as a local file path. */
    @Override
    public void setImageURI(Uri uri) {
        String url = uri == null ? null : uri.toString();
        if (uri != null && uri.getScheme() == null && url.length() > 0) {
            url = "file://" + url;
        }
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(getContext().getApplicationContext()));
        }
        loader.displayImage(url, this);
    }
}
