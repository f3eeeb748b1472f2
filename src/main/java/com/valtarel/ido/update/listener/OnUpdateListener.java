package com.valtarel.ido.update.listener;

import com.valtarel.ido.update.pojo.UpdateInfo;

/**
 * Callback sequence for one update run. onFinishCheck receives null when no update is needed,
 * otherwise the update entity.
 */
public interface OnUpdateListener {

    /**
     * 开始检查更新的回调
     */
    void onStartCheck();

    /**
     * 检查更新完成的回调
     * @param updateInfo  更新实体 @see UpdateInfo
     *                     null 指不需要进行更新
     *                     如果需要更新 则返回指定的实体对象
     */
    void onFinishCheck(UpdateInfo updateInfo);

    /**
     * 开始下载回调
     */
    void onStartDownload();

    /**
     * 下载进度的回调
     * @param progress  下载进度
     */
    void onDownloading(int progress);

    /**
     * 下载完成的回调
     */
    void onFinshDownload();

}
