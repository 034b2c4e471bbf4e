/*
 * Receives location fixes from the Baidu location SDK for GuideTaxActivity. A usable fix stores
 * the coordinates, street and city, then reloads the tax list with a dialog. A failed fix of type
 * 62 closes the dialog and shows a toast, and every other result only closes the dialog.
 */
package com.rennolio.itaxer.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.rennolio.itaxer.util.DialogUtils;

/**
 * 接收百度地图SDK定位通知
 * 
 */
public class BaiduLocationListener implements BDLocationListener {

	final GuideTaxActivity activity;

	public BaiduLocationListener(GuideTaxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null callback changes nothing, so any open loading dialog stays visible.
		if (location == null) {
			return;
		}
		int locTpe = location.getLocType();
		// GPS定位结果
		if (locTpe == BDLocation.TypeGpsLocation
		// 网络定位结果
				|| locTpe == BDLocation.TypeNetWorkLocation
				|| locTpe == 65) {
			activity.currentLocation = new LatLng(location.getLatitude(),
					location.getLongitude());
			activity.preferences.put("address", location.getStreet());
			activity.preferences.put("location_cityname", location.getCity());
			// Coordinates are kept as strings, so a latitude of 31.23 is stored as "31.23".
			activity.preferences.put("latitude", String.valueOf(location.getLatitude()));
			activity.preferences.put("longitude", String.valueOf(location.getLongitude()));
			// This runs only after currentLocation and the preferences have been updated.
			activity.loadTaxListWithDialog();
		} else if (locTpe == 62) {
			DialogUtils.dismissDialog(activity.loadingDialog);
			DialogUtils
					.showToast(
							activity.getApplicationContext(),
							"无法获取有效定位依据，定位失败，请检查运营商网络或者wifi网络是否正常开启，尝试重新请求定位",
							0);
		} else {
			DialogUtils.dismissDialog(activity.loadingDialog);
		}
	}
}
