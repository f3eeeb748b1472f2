/*
 * Builds POST multipart requests on Volley's SimpleMultiPartRequest. It attaches one file, or a
 * list of files, under the same part name, and the listener receives the response body as a
 * String.
 */
package com.valtarel.ido.utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.request.SimpleMultiPartRequest;

import java.io.File;
import java.util.List;

/**
 * 上传图片（imgUpload）：以multipart/form-data发送文件，返回原始文本
 */
public class MultipartRequest extends SimpleMultiPartRequest {

    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                            String partName, File file) {
        super(Request.Method.POST, url, listener, errorListener);
        addPart(partName, file);
        // Caching is off, so the response is neither served from nor stored in Volley's cache.
        setShouldCache(false);
    }

    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                            String partName, List<File> files) {
        super(Request.Method.POST, url, listener, errorListener);
        // Each file becomes its own part, and all of them share partName; an empty list sends no
        // file parts.
        for (File file : files) {
            addPart(partName, file);
        }
        setShouldCache(false);
    }
}
