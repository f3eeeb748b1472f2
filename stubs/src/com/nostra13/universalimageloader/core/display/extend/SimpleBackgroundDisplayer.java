// Stand-in for the patched universal-image-loader's core.display.extend.SimpleBackgroundDisplayer:
// sets the loaded bitmap as the view's background (and clears the placeholder image in front of it).
package com.nostra13.universalimageloader.core.display.extend;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class SimpleBackgroundDisplayer implements BitmapDisplayer {

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        View view = imageAware.getWrappedView();
        if (view != null) {
            view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
            imageAware.setImageDrawable(null);
        }
    }
}
