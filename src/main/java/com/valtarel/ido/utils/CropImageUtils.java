/*
 * Starts the camera or gallery to get a picture, then hands it to the system crop activity with
 * request code 2. Files go in the external cache dir, or the internal cache when that is missing.
 * cropPicture falls back to the camera file named by the static fileName when the result has no
 * data, so takeFromCamera must be given that same name. The cropped image's URI is kept in
 * cropImageUri for the caller to read when request 2 returns.
 */
package com.valtarel.ido.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照或从相册选图，再调用系统裁剪（请求码2），裁剪结果写到 cropImageUri
 */
public class CropImageUtils {

    public static String fileName = "ido_camera.jpg";
    /**
     * Set anew by each cropPicture call; the timestamped name gives each crop its own file.
     */
    public static Uri cropImageUri;

    private static File getDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public static void takeFromCamera(Activity activity, int requestCode, String fileName) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getDir(activity), fileName)));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void takeFromGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 相册返回的图片在data中；拍照没有data时用拍照保存的文件
     */
    public static void cropPicture(Intent data, Activity activity) {
        // Gallery results carry a URI, while a camera result written to EXTRA_OUTPUT may come back
        // with no data.
        Uri source = data != null ? data.getData() : null;
        if (source == null) {
            source = Uri.fromFile(new File(getDir(activity), fileName));
        }
        cropImageUri = Uri.fromFile(new File(getDir(activity), "crop_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        // Asks for a 1:1 aspect ratio, scaled to 300x300 px.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // The crop is written to cropImageUri rather than returned in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, 2);
    }

    public static String getPath(Context context, Uri uri) {
        // Content URIs are looked up in the media store's DATA column, giving null if the cursor
        // is null or empty. Any other scheme, such as file, returns the URI's path.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    // Closed in finally, including on the early return.
                    cursor.close();
                }
            }
            return null;
        }
        return uri.getPath();
    }
}
