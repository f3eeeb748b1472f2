/*
 * Keeps process-wide static state for a post being composed, chiefly the list of chosen images. It
 * also decodes an image file scaled down by a power of two so that neither side exceeds 1000 px.
 */
package com.valtarel.ido.ui.updateImage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valtarel.ido.bean.ImageItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 发布页面已选图片
 */
public class Bimp {
    public static int max = 0;
    public static String content = "";
    /**
     * Shared, mutable list that ImagePagerActivity shows when it is given no URLs.
     */
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

    /**
     * 按比例缩小读取图片，宽高都不超过1000
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        if (path == null || !new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int i = 0;
        // Shifting right by i halves the size i times. For 3000x2000, 1500 is still over 1000 and
        // 750 is not, so i is 2 and inSampleSize is 4.
        while ((options.outWidth >> i) > 1000 || (options.outHeight >> i) > 1000) {
            i++;
        }
        options.inSampleSize = (int) Math.pow(2.0D, i);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
