/*
 * A chosen local image whose scaled bitmap is loaded on the first getBitmap call and then cached.
 */
package com.valtarel.ido.bean;

import android.graphics.Bitmap;

import com.valtarel.ido.ui.updateImage.Bimp;

import java.io.IOException;

/**
 * 选中的本地图片
 */
public class ImageItem {
    public String imagePath;
    private Bitmap bitmap;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        // Clearing the cache makes the next getBitmap reload from the new path; assigning
        // imagePath directly skips this step.
        bitmap = null;
    }

    public Bitmap getBitmap() {
        if (bitmap == null) {
            try {
                // On IOException the cache stays null, so null is returned and the next call tries
                // again.
                bitmap = Bimp.revitionImageSize(imagePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
