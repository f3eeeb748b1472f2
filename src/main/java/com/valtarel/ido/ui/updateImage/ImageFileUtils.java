/*
 * Decodes images scaled to fit 800 or 1280 pixels, saves bitmaps as JPEG files under one directory
 * on external storage, and formats byte counts for display. Both decode methods go through one
 * helper that first reads only the bounds, then decodes again with a power-of-two sample size.
 */
package com.valtarel.ido.ui.updateImage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 上传前压缩保存图片，临时文件都在 SDPATH 下
 */
public class ImageFileUtils {

    /**
     * Mutable static path. The static block creates it when the class loads, and saveBitmap
     * creates it again in case it was removed since.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/ido/images/";

    static {
        new File(SDPATH).mkdirs();
    }

    /**
     * 按不超过 800x800 缩小读取
     */
    public static Bitmap compressImageFromFile(String path) {
        return decode(path, 800);
    }

    public static Bitmap getBitMapByPath(String path) {
        return decode(path, 1280);
    }

    private static Bitmap decode(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For 2000x1500 with maxSize 800, 2000 and 1000 are over 800 and 500 is not, so sample is
        // 4 and the result is about 500x375.
        while (options.outWidth / sample > maxSize || options.outHeight / sample > maxSize) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 保存为 SDPATH + name + ".JPEG"
     */
    public static void saveBitmap(Bitmap bm, String name) {
        if (bm == null) {
            return;
        }
        File dir = new File(SDPATH);
        dir.mkdirs();
        FileOutputStream out = null;
        try {
            // ".JPEG" is appended here, so name should be passed without an extension; an existing
            // file with that name is overwritten.
            out = new FileOutputStream(new File(dir, name + ".JPEG"));
            // JPEG quality 80 out of 100.
            bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each unit step is 1024: 1536 gives "1.50KB" and 500 gives "500B", with no decimals for plain
     * bytes.
     */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "GB";
    }
}
