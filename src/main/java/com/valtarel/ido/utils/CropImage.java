/*
 * Holds no state; its constructor takes an Activity and does nothing with it.
 */
package com.valtarel.ido.utils;

import android.app.Activity;

/**
 * 头像裁剪；拍照、选图和裁剪都在 CropImageUtils 中完成
 */
public class CropImage {

    public CropImage(Activity activity) {
    }
}
