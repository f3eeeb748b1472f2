/*
 * Reads the recording screen's result from an Intent by fixed extra keys; each getter reads its
 * extra on demand, with no checks.
 */
package com.valtarel.ido.view.qupai.result;

import android.content.Intent;

/**
 * 读取趣拍录制页返回的结果：视频路径、缩略图路径和时长
 */
public class RecordResult {

    public static final String RESULT_KEY_PATH = "qupai.result.path";
    public static final String RESULT_KEY_THUMBNAIL = "qupai.result.thumbnail";
    public static final String RESULT_KEY_DURATION = "qupai.result.duration";

    private final Intent intent;

    public RecordResult(Intent intent) {
        this.intent = intent;
    }

    public String getPath() {
        return intent.getStringExtra(RESULT_KEY_PATH);
    }

    /**
     * Thumbnails come back as an array of paths, or null when the extra is absent.
     */
    public String[] getThumbnail() {
        return intent.getStringArrayExtra(RESULT_KEY_THUMBNAIL);
    }

    /**
     * @return 毫秒
     */
    public long getDuration() {
        // Returns 0 when the duration extra is missing.
        return intent.getLongExtra(RESULT_KEY_DURATION, 0);
    }
}
