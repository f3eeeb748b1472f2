// Stand-in for Qupai's com.duanqu.qupai.bean.QupaiUploadTask: one video upload and what goes with it.
package com.duanqu.qupai.bean;

import java.io.File;

public class QupaiUploadTask {
    public final String uuid;
    public final File video;
    public final File thumbnail;
    public final String accessToken;
    public final String space;
    public final int shareType;
    public final String tags;
    public final String description;

    public QupaiUploadTask(String uuid, File video, File thumbnail, String accessToken, String space,
                           int shareType, String tags, String description) {
        this.uuid = uuid;
        this.video = video;
        this.thumbnail = thumbnail;
        this.accessToken = accessToken;
        this.space = space;
        this.shareType = shareType;
        this.tags = tags;
        this.description = description;
    }
}
