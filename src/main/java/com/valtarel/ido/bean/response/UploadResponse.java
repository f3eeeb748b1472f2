package com.valtarel.ido.bean.response;

import com.valtarel.ido.bean.UploadImage;

public class UploadResponse {

    /**
     * data : {"picUrl": 图片地址}
     * errorCode : 0
     * info : 上传成功
     * status : 1
     */

    public UploadImage data;
    /**
     * An int here, unlike the string errorCode in BaseResultBean.
     */
    public int errorCode;
    public String info;
    public int status;
}
