/*
 * Gets the device position once through AMap network location. If the fix has no address, it fills
 * the address by reverse geocoding. Each successful result overwrites one shared IDoLocation,
 * saves it through IdoCache, copies the coordinates into the stored account, reports them through
 * OtherApi.updateLocationInfo and posts a LocationChangeEvent. Callers go through getInstance
 * first, which seeds the location from the cache and wires the geocoder callback, then call
 * startLocationRequest. onLocationChanged stops the proxy after the first valid fix. The instance,
 * the location and the geocoder are static fields, created on the first getInstance call.
 */
package com.valtarel.ido.config;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.api.OtherApi;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.event.LocationChangeEvent;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.litesuits.android.log.Log;
import com.litesuits.common.utils.AppUtil;

import de.greenrobot.event.EventBus;

public class IdoLocationManager implements AMapLocationListener {
    /**
     * Shared by the anonymous callback and onLocationChanged. It is assigned only inside
     * getInstance, so the reverse-lookup branch relies on getInstance having run.
     */
    private static GeocodeSearch geocoderSearch;
    private static final String TAG = IdoLocationManager.class.getSimpleName();

    private static IdoLocationManager instance;
    /**
     * The one location object, changed in place by both the fix callback and the geocoder
     * callback. It stays null until the cache or a fix supplies a value.
     */
    private static IDoLocation iDoLocation;

    public static IdoLocationManager getInstance() {
        if (instance == null) {
            instance = new IdoLocationManager();
            // Seeded from the cache so that getiDoLocation can return the last known place before
            // any new fix arrives.
            iDoLocation = IdoCache.getLastMyLocation();
            geocoderSearch = new GeocodeSearch(IdoApplication.getContext());
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // Only rCode 0 with a formatted address is used. Any other code or an
                    // incomplete result leaves the stored location unchanged and posts no event.
                    if (rCode == 0) {
                        if (result != null && result.getRegeocodeAddress() != null
                                && result.getRegeocodeAddress().getFormatAddress() != null) {
                            String address = result.getRegeocodeAddress().getFormatAddress();
                            // The coordinates are read back from the query point that
                            // onLocationChanged built from the raw fix, not taken from the address
                            // result.
                            double lat = result.getRegeocodeQuery().getPoint().getLatitude();
                            double lng = result.getRegeocodeQuery().getPoint().getLongitude();
                            String city = result.getRegeocodeAddress().getCity();
                            String cityCode = result.getRegeocodeAddress().getCityCode();
                            String adCode = result.getRegeocodeAddress().getAdCode(); // 编码
                            // Created only when neither the cache nor an earlier fix has supplied
                            // one; otherwise the existing object's fields are overwritten.
                            if(iDoLocation == null){
                                iDoLocation = new IDoLocation();
                            }
                            iDoLocation.address = address;
                            iDoLocation.lat = lat;
                            iDoLocation.lng = lng;
                            iDoLocation.city = city;
                            iDoLocation.province = result.getRegeocodeAddress().getProvince();
                            iDoLocation.cityCode = cityCode;
                            iDoLocation.adCode = adCode;
                            // The location is cached and the account updated before the event is
                            // posted, so subscribers that read IdoCache see the new address.
                            IdoCache.saveMyLocation(iDoLocation);
                            updateLocationInfo(lat, lng, address);
                            EventBus.getDefault().post(new LocationChangeEvent());
                            Log.i(TAG, "onRegeocodeSearched------address:" + address + "---lat:" + lat + "---lng:" + lng);
                        }

                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
        }
        return instance;
    }


    /**
     * Non-null only between startLocationRequest and stopLocation. stopLocation checks it, so a
     * repeated stop just assigns null again.
     */
    private LocationManagerProxy mLocationManagerProxy;

    /**
     * Unregisters this listener before destroying the proxy, then clears the field so that the
     * next startLocationRequest fetches the proxy again.
     */
    private void stopLocation() {
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(this);
            mLocationManagerProxy.destory();
        }
        mLocationManagerProxy = null;
    }

    /**
     * 开始请求
     */
    public void startLocationRequest() {

        Log.i(TAG, "startLocationRequest");
        mLocationManagerProxy = LocationManagerProxy.getInstance(IdoApplication.getContext());
        //其中如果间隔时间为-1，则定位只定一次
        mLocationManagerProxy.setGpsEnable(false);
        // Uses the "lbs" provider with GPS turned off, an interval of -1 and a distance of 10.0.
        // The fix arrives in onLocationChanged(AMapLocation) below.
        mLocationManagerProxy.requestLocationData(
                "lbs", -1L, 10.0F, this);
    }

    /**
     * Required by the listener interface and left empty; only the AMapLocation overload does any
     * work.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * This and the next two provider callbacks are also interface stubs that ignore their input.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Acts only on a non-null result whose AMap error code is 0. On failure the method returns
        // without calling stopLocation, so the proxy stays registered.
        if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
            double myLat = amapLocation.getLatitude();
            double myLng = amapLocation.getLongitude();
            String city = amapLocation.getCity();
            String citycode = amapLocation.getCityCode();
            String province = amapLocation.getProvince();
            String address = amapLocation.getAddress();
            String adCode = amapLocation.getAdCode();
            // A fix with a non-empty address is used directly. Without one, the address arrives
            // later through the geocoder callback set up in getInstance.
            if (!TextUtils.isEmpty(address)) {
                if(iDoLocation == null){
                    iDoLocation = new IDoLocation();
                }
                iDoLocation.address = address;
                iDoLocation.lat = myLat;
                iDoLocation.lng = myLng;
                iDoLocation.city = city;
                iDoLocation.cityCode = citycode;
                iDoLocation.province = province;
                iDoLocation.adCode = adCode;
                IdoCache.saveMyLocation(iDoLocation);
                // In this branch the event is posted before updateLocationInfo, which is the
                // reverse of the order in the geocoder callback.
                EventBus.getDefault().post(new LocationChangeEvent());
                updateLocationInfo(myLat, myLng, address);

            } else {
                // 定位结果没有地址时通过逆地理编码获取
                LatLonPoint latLonPoint = new LatLonPoint(myLat, myLng);
                // Reverse lookup with radius 200 in AMap coordinates. Its point is what the
                // callback later reads as lat and lng.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                geocoderSearch.getFromLocationAsyn(query);
            }
            // Runs after either branch, because the reverse lookup needs only the query it has
            // already sent and not the proxy.
            stopLocation();
            Log.i(TAG, "onLocationChanged----address:" + address + "---lat:" + myLat + "---lng:" + myLng);
        }
    }

    /**
     * 保存并上报当前位置
     */
    private static void updateLocationInfo(double lat, double lng, String address) {
        // With no stored account, nothing is updated or sent, although the callers have already
        // cached the location.
        IdoAccount iDoAccount = UserManager.getInstance().getMyAccount();
        if (iDoAccount != null) {
            // The coordinates are kept on the account as strings through concatenation, so 31.2
            // becomes "31.2".
            iDoAccount.lat = lat + "";
            iDoAccount.lng = lng + "";
            iDoAccount.address = address;
            UserManager.getInstance().saveMyAccount(iDoAccount);
            // The app versionCode is sent to the server as a string alongside the account id and
            // coordinates.
            int versionCode = AppUtil.getPackageInfo(IdoApplication.getContext()).versionCode;
            // Both listeners are empty, so a server success or failure has no effect on local
            // state.
            Request request = OtherApi.updateLocationInfo(iDoAccount.id, lat, lng, versionCode + "", new Response.Listener<BaseResultBean>() {
                @Override
                public void onResponse(BaseResultBean response) {

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            // The request goes onto the shared Volley queue and runs asynchronously after this
            // method returns.
            AgileVolley.getRequestQueue().add(request);
        }
    }

    /**
     * Returns the shared object itself, which later fixes overwrite in place; the value may be
     * null.
     */
    public IDoLocation getiDoLocation() {
        return iDoLocation;
    }

}
