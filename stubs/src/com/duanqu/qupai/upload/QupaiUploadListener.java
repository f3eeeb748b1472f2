// Stand-in for Qupai's com.duanqu.qupai.upload.QupaiUploadListener (callbacks come on the main thread).
package com.duanqu.qupai.upload;

public interface QupaiUploadListener {
    void onUploadProgress(String uuid, long uploadedBytes, long totalBytes);

    void onUploadError(String uuid, int errorCode, String message);

    // responseMessage is the key the video host stores the upload under: v/<key>.mp4 and v/<key>.jpg
    void onUploadComplte(String uuid, int responseCode, String responseMessage);
}
