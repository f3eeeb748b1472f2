/*
 * Ad carousel adapter that adds nothing to AdsImageAdapter and only passes the context and ad list
 * on to it.
 */
package com.valtarel.ido.ui.adapter;

import android.content.Context;

import com.valtarel.ido.bean.AdItem;

import java.util.List;

/**
 * 广告轮播，与 AdsImageAdapter 相同
 */
public class AdsAdapter extends AdsImageAdapter {

    public AdsAdapter(Context context, List<AdItem> ads) {
        super(context, ads);
    }
}
