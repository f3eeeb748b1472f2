/*
 * Reads the active network once, when constructed, and answers every connectivity question from
 * that snapshot; a later change of network is not seen until a new instance is made.
 */
package com.valtarel.ido.update.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络链接类型，请求联网设备信为
 *
 */
public class NetWorkUtils {
    private Context mContext;
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    public NetWorkUtils(Context context) {
        this.mContext = context;
        connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
    }

    /** 判断是否网络连接 */
    public boolean isConnected() {
        return networkInfo != null && networkInfo.isConnected();
    }


    /** 链接类型 */
    public int getNetType() {
        // 0 means no connection, 1 means Wi-Fi, and 2 means any other connected type, such as
        // mobile data.
        int type = 0;
        if (isConnected()) {
            int nType = networkInfo.getType();
            type = nType == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        }
        return type;
    }
}
