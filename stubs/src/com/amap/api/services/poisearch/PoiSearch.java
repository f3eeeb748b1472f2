// Stand-in for AMap search's com.amap.api.services.poisearch.PoiSearch: keyword search over the place list
// of core.Places, in the query's city (name or city code; "" for any), paged (page numbers from 0), answered
// on the main looper like the asynchronous SDK. Code 0 is success.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    public static class Query {
        private String keyword;
        private String city;
        private int pageSize = 20;
        private int pageNum;

        /**
         * category is ignored here, while the SDK also filters results by it.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The search runs on the calling thread and only the callback is posted, whereas the SDK
     * searches in the background.
     */
    public void searchPOIAsyn() {
        List<Places.Place> found = Places.search(query.keyword, query.city);
        ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
        int from = query.pageNum * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            pois.add(new PoiItem(found.get(i)));
        }
        final PoiResult result = new PoiResult(query, pois);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 0);
                }
            }
        });
    }
}
