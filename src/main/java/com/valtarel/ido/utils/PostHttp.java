/*
 * Sends a JSON object as a UTF-8 POST body on a newly started thread and hands the UTF-8 response
 * body to a callback. The call returns immediately, and onSuccess runs on the background thread.
 * The Activity is used only to show a failure toast.
 */
package com.valtarel.ido.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class PostHttp {
    private static SharedPreferences sp;


    public static void RequstPostHttp(final Activity ctx, final String strUrl, final JSONObject params, final RequestCallBack callBackListener) {

        Thread red = new Thread(new Runnable() {

            @Override
            public void run() {
                HttpPost httppost = new HttpPost(strUrl);
                try {
                    // The whole JSONObject is serialized with toString and sent with a JSON
                    // content type. An encoding failure here is an IOException and is caught
                    // below.
                    StringEntity se = new StringEntity(params.toString(), "utf-8");
                    se.setContentType("application/json;charset=utf-8");
                    httppost.setEntity(se);
                    HttpClient client = new DefaultHttpClient();
                    HttpResponse responce = client.execute(httppost);
                    // Replies other than 200, and any IOException, never reach the callback.
                    if (responce.getStatusLine().getStatusCode() == 200) {
                        String content = EntityUtils.toString(responce.getEntity(), "UTF-8");
                        if (callBackListener != null) {
                            callBackListener.onSuccess(content);
                        }
                    } else {
                        ToastUtil.show(ctx, "联网失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        red.start();

    }

    public interface RequestCallBack {
        public void onSuccess(String strContent);
    }

}
