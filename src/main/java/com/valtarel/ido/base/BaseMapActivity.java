/*
 * Base for map pages: onCreate sets the subclass layout, runs initView, then takes the MapView
 * from that layout and passes each lifecycle callback on to it, as the map SDK requires.
 */
package com.valtarel.ido.base;

import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;

/**
 * 带地图的页面：先设置布局、initView，再取地图
 */
public abstract class BaseMapActivity extends IdoBaseActivity {

	protected AMap aMap;
	private MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getRootViewRes());
		// initView runs before the map is fetched, so aMap is still null inside it.
		initView();
		mapView = getMapView();
		// Must receive the saved state before getMap is called.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
	}

	protected abstract int getRootViewRes();

	protected abstract MapView getMapView();

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}
