/*
 * Shared constants for building request URLs: hosts, base URLs derived from them, and a page size.
 */
package com.valtarel.ido.api;

/**
 * API Base
 */
public class BaseApi {
    public static final int PAGE_SIZE = 15;

    public static final String BASE_HOST = "http://api.service.example/";

    public static final String BASE_ADMIN_HOST = "http://a.service.example/";

    public static final String BASE_IMAGE_HOST = "http://photo.service.example/";

    /**
     * The string ends in the query key, so callers append the action value directly.
     */
    public static final String BASE_URL = BASE_HOST + "?action=";

    public static final String BASE_ADMIN_URL = BASE_ADMIN_HOST + "Api/";

    public static final String BASE_IMG_URL = BASE_IMAGE_HOST + "image";

    /**
     * Pattern with two %s slots that String.format fills in order.
     */
    public static final String SHARE_ORDER_URL ="http://a.service.example/Api/share/shareOrder/%s/%s";
}
