/*
 * Wraps an AMap 2D MapView that fills this FrameLayout and draws on its map in three ways: nearby
 * members as clickable markers, a single camera target, or a two-point route. Each drawing method
 * fetches the map from mapView on every call instead of caching it. drawMarkers and showRoute both
 * clear whatever was drawn before. The zoomed flag is state shared by moveToPoint and showRoute:
 * once either has set a zoom, later moveToPoint calls only pan and keep whatever zoom the user or
 * the route left.
 */
package com.valtarel.ido.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.valtarel.ido.R;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.bean.Member;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.utils.DisplayUtil;

import java.util.List;

/**
 * 高德2D地图：周边用户标记、移动到某点、两点路线。
 * 地图在MapView.onCreate之前也能移动镜头。
 */
public class IdoMapView extends FrameLayout {

    /**
     * Zoom level applied only on the first camera move, before this view has set any zoom.
     */
    private static final float DEFAULT_ZOOM = 15f;
    private MapView mapView;
    /**
     * False until the first successful moveToPoint or showRoute; after that moveToPoint keeps the
     * current zoom.
     */
    private boolean zoomed;

    public IdoMapView(Context context) {
        this(context, null);
    }

    public IdoMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MapView is built in code rather than from layout, so the host reaches it through
        // getMapView, for example to forward its lifecycle calls.
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MapView getMapView() {
        return mapView;
    }

    public void moveToPoint(LatLng latLng) {
        AMap aMap = mapView.getMap();
        if (aMap == null || latLng == null) {
            return;
        }
        // Example: the first call to (30, 120) uses newLatLngZoom at 15; if the user then pinches
        // to 12, a second call uses newLatLng and the zoom stays at 12.
        if (zoomed) {
            aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        } else {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
            zoomed = true;
        }
    }

    /**
     * 清空地图后画出周边用户（跳过自己和没有位置的），marker带着对应的Member
     */
    public void drawMarkers(List<Member> members, AMap.OnMarkerClickListener listener) {
        AMap aMap = mapView.getMap();
        // clear removes every marker and polyline, including a route drawn by showRoute.
        aMap.clear();
        IdoAccount account = UserManager.getInstance().getMyAccount();
        if (members != null) {
            for (Member member : members) {
                // The member id is turned into a string to compare with account.id, so the
                // signed-in user's own marker is skipped; with no account, nobody is skipped.
                if (account != null && String.valueOf(member.getId()).equals(account.id)) {
                    continue;
                }
                double la = member.getLat();
                double ln = member.getLng();
                // An exact (0, 0) counts as no location, so a member really at that point is
                // skipped as well.
                if (la == 0 && ln == 0) {
                    continue; // 没有位置
                }
                MarkerOptions option = new MarkerOptions().position(new LatLng(la, ln))
                        .icon(getBitmapDescriptor(member.getSex(), member.getLevel()));
                // setObject attaches the Member so the click listener can read it back from the
                // clicked marker with getObject.
                aMap.addMarker(option).setObject(member);
            }
        }
        // Replaces any listener set by an earlier call.
        aMap.setOnMarkerClickListener(listener);
    }

    /**
     * 男/女、VIP/普通用户的标记图标
     */
    public BitmapDescriptor getBitmapDescriptor(String sex, String level) {
        // Only level "2" counts as VIP and only sex "1" picks the first pair of icons; any other
        // value, null included, falls to the other branch without throwing.
        boolean vip = "2".equals(level);
        int res;
        if ("1".equals(sex)) {
            res = vip ? R.drawable.a1_12 : R.drawable.a1_08;
        } else {
            res = vip ? R.drawable.a1_11 : R.drawable.a1_07;
        }
        return BitmapDescriptorFactory.fromResource(res);
    }

    /**
     * 两个标记和它们之间的连线，镜头包含两点
     */
    public void showRoute(LatLng from, BitmapDescriptor fromIcon, LatLng to, BitmapDescriptor toIcon) {
        AMap aMap = mapView.getMap();
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(from).icon(fromIcon));
        aMap.addMarker(new MarkerOptions().position(to).icon(toIcon));
        aMap.addPolyline(new PolylineOptions().add(from, to)
                .width(DisplayUtil.dip2px(getContext(), 3)).color(0xFFFF6A3D).setDottedLine(true));
        // The bounds hold exactly the two points, and the 40-unit padding keeps both markers off
        // the map edges.
        LatLngBounds bounds = new LatLngBounds.Builder().include(from).include(to).build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, DisplayUtil.dip2px(getContext(), 40)));
        // Marks the zoom as set, so a later moveToPoint pans while keeping the zoom that fits the
        // route.
        zoomed = true;
    }
}
