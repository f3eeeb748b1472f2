/*
 * Declares one no-argument callback, uploadData, for implementers to run an upload step.
 */
package com.valtarel.ido.base.listener;

public interface IUploadDataListener {
    /**
     * 上传数据
     */
    void uploadData();
}
