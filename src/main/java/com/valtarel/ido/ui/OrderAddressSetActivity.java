/*
 * Lets the user choose an order location by panning an AMap map, then stores the chosen point and
 * its address as the last order location. onCreate injects the views, wires the title bar's back
 * and confirm buttons, forwards the saved state to mapView and calls initMap, which registers the
 * listeners and centers the camera on a cached location. Each time the camera stops,
 * onCameraChangeFinish animates the center images, copies the map center into lat and lng, clears
 * selectadr and starts an asynchronous reverse geocode whose callback fills selectadr. Confirming
 * saves lat, lng and selectadr through IdoCache.
 */
package com.valtarel.ido.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.config.IdoCache;

/**
 * 修改订单地址
 */
public class OrderAddressSetActivity extends IdoBaseActivity implements GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter,
        AMap.OnCameraChangeListener {

    //高德地图相关
    private AMap aMap;
    private Marker mark;
    @InjectView(R.id.mapView)
    MapView mapView;
    private GeocodeSearch geocoderSearch;
    private LatLonPoint latLonPoint;
    /**
     * Address of the selected point; while it is empty, confirming only shows a toast, so it
     * doubles as the "ready to confirm" flag.
     */
    private String selectadr = "";
    /**
     * Selected coordinates; both start at 0 and are set from the cache in initMap, then from the
     * map center after every camera move.
     */
    double lat;
    double lng;

    /**
     * Hidden while the map is being dragged and shown again with an animation once the camera
     * stops.
     */
    @InjectView(R.id.hujiao_dingweiadr)
    ImageView hujiaoDingweiadr;
    @InjectView(R.id.zhongxindianid)
    ImageView zhongxindianid;
    @InjectView(R.id.hujiao_zhongxinid)
    ImageView hujiaoZhongxinid;

    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_changeaddress);
        // Must follow setContentView, because the injector looks the ids up in the layout just set
        // and titleBar is used right below.
        ButterKnife.inject(this);

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Same save-and-finish path as tiaotiaotuClick.
        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(selectadr)) {
                    showToast("请选择位置");
                } else {
                    IDoLocation location = new IDoLocation();
                    location.lat = lat;
                    location.lng = lng;
                    location.address = selectadr;
                    IdoCache.saveLastOrderLocation(location);
                    // -1 is the value of Activity.RESULT_OK.
                    setResult(-1);
                    finish();
                }
            }
        });

        //必须要写
        mapView.onCreate(savedInstanceState);
        // Runs after mapView.onCreate so that getMap is called on a map view that has received its
        // creation event.
        initMap();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Confirms the selection the same way as the title bar's right button: with an empty address
     * it only shows a toast, otherwise it saves the point and address, sets result -1 and
     * finishes.
     */
    public void tiaotiaotuClick(View v) {
        if (TextUtils.isEmpty(selectadr)) {
            showToast("请选择位置");
        } else {
            IDoLocation location = new IDoLocation();
            location.lat = lat;
            location.lng = lng;
            location.address = selectadr;
            IdoCache.saveLastOrderLocation(location);
            setResult(-1);
            finish();
        }
    }

    private void initMap() {
        // The null check keeps setUpMap, and so the creation of geocoderSearch, to one run per map
        // instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
            Log.i("area", "创建地图");
        }
        // The last order location wins; the last own location is only the fallback. If both are
        // null, lat and lng keep their current values and selectadr is left as it was.
        IDoLocation location = IdoCache.getLastOrderLocation();
        if (location == null) {
            location = IdoCache.getLastMyLocation();
        }
        if (location != null) {
            lat = location.lat;
            lng = location.lng;
            selectadr = location.address;
        }

        Log.i("area", "没获取到上次的经纬度" + lat + ":::::" + lng);
        // Only non-negative coordinates move the camera, at zoom 18. With no cached location lat
        // and lng are 0 and 0, which passes the test; a cached latitude of -33.9 fails it and the
        // camera stays where the map started.
        if (lat >= 0 && lng >= 0) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 18));
            Log.i("area", "地图移动：：：：" + lat + ":::::" + lng);
        }
    }

    /**
     * Registers this activity as info window adapter, geocode listener and camera listener;
     * onCameraChangeFinish relies on geocoderSearch created here.
     */
    private void setUpMap() {
        aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        aMap.setOnCameraChangeListener(this);//移动地图触动事件；

    }

    /**
     * Each lifecycle override calls super first and then passes the same event on to mapView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //必须要写
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //必须要写
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //必须要写
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //必须要写
        mapView.onDestroy();
    }

    /**
     * Inflates a new mark_infowindow view on each call and ignores which marker asked.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(R.layout.mark_infowindow, null);
        return infoWindow;
    }

    /**
     * 监听自定义infowindow窗口的infocontents事件回调
     */

    @Override
    public View getInfoContents(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(R.layout.mark_infowindow, null);
        return infoWindow;
    }

    /**
     * No forward geocode is ever requested by this activity, so this callback has nothing to
     * handle.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * A code of 0 is the only success; 27 and 32 get their own toasts, and any other code a
     * general error. On failure selectadr stays empty until a lookup for the current point succeeds.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        if (i == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // The result is matched against the point that was queried: if the map moved from
                // A to B before A's answer came back, lat and lng already hold B, so A's address
                // is dropped. Exact double comparison works because the query point and lat and
                // lng come from the same values; a result without a query point is accepted.
                LatLonPoint queried = result.getRegeocodeQuery() != null
                        ? result.getRegeocodeQuery().getPoint() : null;
                if (queried == null || (queried.getLatitude() == lat && queried.getLongitude() == lng)) {
                    selectadr = result.getRegeocodeAddress().getFormatAddress();
                }
            } else {
                // Shown both when the result itself or its address object is null and when the
                // formatted address is null.
                showToast("查询不到地址");
            }
        } else if (i == 27) {
            showToast("网络故障：27");
        } else if (i == 32) {
            showToast("网络故障：32");
        } else {
            showToast("获取位置错误");
        }
    }


    /**
     * Called while the camera is moving, so the image stays hidden for the whole drag.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        hujiaoDingweiadr.setClickable(true);
        hujiaoDingweiadr.setVisibility(View.GONE);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        //地图移动结束后加载动画；
        final Animation top0 = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.top0);
        Animation top_alpha0 = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.top_alpha0);
        // The two-stage animation is chained through this listener: the second stage and the
        // reveal of hujiaoDingweiadr start only when top0 ends.
        top0.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                final Animation top1 = AnimationUtils.loadAnimation(
                        OrderAddressSetActivity.this.getApplicationContext(), R.anim.top1);
                hujiaoZhongxinid.startAnimation(top1);
                final Animation top_alpha1 = AnimationUtils.loadAnimation(
                        OrderAddressSetActivity.this.getApplicationContext(), R.anim.top_alpha1);
                zhongxindianid.startAnimation(top_alpha1);
                hujiaoDingweiadr.setVisibility(View.VISIBLE);
                final Animation bb = AnimationUtils.loadAnimation(
                        OrderAddressSetActivity.this.getApplicationContext(), R.anim.right);
                hujiaoDingweiadr.startAnimation(bb);
                hujiaoDingweiadr.setClickable(true);
            }
        });
        hujiaoZhongxinid.startAnimation(top0);
        zhongxindianid.startAnimation(top_alpha0);

        // lat and lng are updated at once and selectadr is cleared until the async result comes
        // back, so a confirm in that gap asks the user to choose a location.
        LatLng mapTarget = aMap.getCameraPosition().target;
        // The local latLonPoint hides the field of the same name; the query uses the camera's
        // current target.
        LatLonPoint latLonPoint = new LatLonPoint(mapTarget.latitude, mapTarget.longitude);
        lat = mapTarget.latitude;
        lng = mapTarget.longitude;
        selectadr = "";

        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        // The answer arrives in onRegeocodeSearched, which sets selectadr if the point still
        // matches.
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }
}
