/*
 * Background service that, on creation, takes the shared IdoLocationManager instance and starts
 * its location requests; it offers no binding, so onBind returns null.
 */
package com.valtarel.ido.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valtarel.ido.config.IdoLocationManager;

/**
 * 地图定位服务
 */
public class LocationService extends Service {

	private IdoLocationManager mLocationManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		mLocationManager = IdoLocationManager.getInstance();
		mLocationManager.startLocationRequest();
		super.onCreate();
	}

}
