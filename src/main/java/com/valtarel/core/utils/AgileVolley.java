/*
 * Holds one process-wide RequestQueue and one ImageLoader. Both getters return null until init is
 * called, and calling init again replaces both instances.
 */
package com.valtarel.core.utils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * 全局的请求队列和图片加载器，在Application中初始化
 */
public final class AgileVolley {
    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;

    private AgileVolley() {
    }

    public static void init() {
        requestQueue = new RequestQueue();
        imageLoader = new ImageLoader();
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }
}
