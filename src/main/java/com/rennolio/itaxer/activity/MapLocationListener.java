/*
 * On each non-null fix, and only while the map view exists, the callback replaces the activity's
 * myLocation and then calls moveToMyLocation.
 */
package com.rennolio.itaxer.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;

/**
 * 税局地图定位监听：保存当前位置，定位按钮按下后把地图移到该位置。
 */
public class MapLocationListener implements BDLocationListener {

	final TaxMapActivity activity;

	public MapLocationListener(TaxMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null location, e.g. after the map was destroyed, is ignored.
		if (location == null || activity.mapView == null) {
			return;
		}
		// Only latitude and longitude are copied. Accuracy and direction stay unset.
		activity.myLocation = new MyLocationData.Builder().latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		activity.moveToMyLocation();
	}
}
