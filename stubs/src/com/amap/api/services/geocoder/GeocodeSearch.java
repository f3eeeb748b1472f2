// Stand-in for AMap search's com.amap.api.services.geocoder.GeocodeSearch: reverse geocoding over the place
// list of core.Places (the nearest place), answered on the main looper like the asynchronous SDK. Code 0 is
// success.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The lookup runs on the calling thread and only the callback is posted, whereas the SDK does
     * the search in the background.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        Places.Place place = Places.nearest(p.getLatitude(), p.getLongitude());
        String address = place == null ? null
                : place.formatAddress(p.getLatitude(), p.getLongitude(), query.getRadius());
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(place, address));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, 0);
                }
            }
        });
    }
}
