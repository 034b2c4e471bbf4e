/*
 * Receives Baidu location fixes and acts only on GPS, network or cached fixes. It stores the
 * coordinates in fragment.location and the street, city, latitude and longitude in preferences,
 * then re-sorts the service points through refreshList if they are already loaded.
 */
package com.rennolio.itaxer.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

/**
 * 接收百度地图SDK定位通知：保存位置，已加载的服务点按新位置重新排序。
 */
public class BaiduLocationListener implements BDLocationListener {

	final PositionFragment fragment;

	public BaiduLocationListener(PositionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		int locType = location.getLocType();
		// Other location types, such as failed fixes, leave the previous location and preferences
		// untouched.
		if (locType == BDLocation.TypeGpsLocation
				|| locType == BDLocation.TypeNetWorkLocation
				|| locType == BDLocation.TypeCacheLocation) {
			fragment.location = new LatLng(location.getLatitude(), location.getLongitude());
			fragment.preferences.put("address", location.getStreet());
			fragment.preferences.put("location_cityname", location.getCity());
			// Coordinates are stored as strings, e.g. 31.82 becomes "31.82".
			fragment.preferences.put("latitude", String.valueOf(location.getLatitude()));
			fragment.preferences.put("longitude", String.valueOf(location.getLongitude()));
			// mapPoints is null until the point list has loaded, so the re-sort waits until then.
			if (fragment.mapPoints != null) {
				fragment.refreshList();
			}
		}
	}
}
