// Stand-in for the old AMap location API's com.amap.api.location.LocationManagerProxy. Positions come from
// the device's LocationManager: the network provider, and GPS too after setGpsEnable(true); a known last
// position answers at once. A minTime below 0 asks for a single fix. Fixes reach the listener on the main
// looper as AMapLocation, with the address filled in (see AMapLocation).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.core.AMapLocException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {
    private static final AMapLocException OK = new AMapLocException(0, "success");
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, LocationListener> requests = new HashMap<AMapLocationListener, LocationListener>();
    private LocationManager locationManager;
    private boolean gpsEnable;

    private LocationManagerProxy(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context.getApplicationContext());
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    public void requestLocationData(String provider, long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        removeUpdates(listener);
        final boolean once = minTime < 0;
        final LocationListener deviceListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (requests.get(listener) != this) {
                    return;
                }
                if (once) {
                    removeUpdates(listener);
                }
                listener.onLocationChanged(new AMapLocation(location, OK));
            }
        };
        requests.put(listener, deviceListener);

        // Here the provider argument only names the Location of a failed request. AMap's own proxy
        // chooses its source by it, for example LocationProviderProxy.AMapNetwork for its network
        // fixes.
        List<String> providers = new ArrayList<String>();
        providers.add(LocationManager.NETWORK_PROVIDER);
        if (gpsEnable) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        Location last = null;
        String error = null;
        int started = 0;
        for (String p : providers) {
            try {
                locationManager.requestLocationUpdates(p, Math.max(minTime, 0), minDistance, deviceListener,
                        Looper.getMainLooper());
                Location known = locationManager.getLastKnownLocation(p);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
                started++;
            } catch (RuntimeException e) {
                error = e.toString();
            }
        }
        if (started == 0) {
            requests.remove(listener);
            final AMapLocation failed = new AMapLocation(new Location(provider), new AMapLocException(1, error));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationChanged(failed);
                }
            });
        } else if (last != null) {
            final Location known = last;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deviceListener.onLocationChanged(known);
                }
            });
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener deviceListener = requests.remove(listener);
        if (deviceListener != null) {
            locationManager.removeUpdates(deviceListener);
        }
    }

    public void destroy() {
        for (LocationListener l : requests.values()) {
            locationManager.removeUpdates(l);
        }
        requests.clear();
    }

    public void destory() {
        destroy();
    }
}
