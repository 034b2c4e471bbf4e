/*
 * Uses one location fix as the start of a transit search to the activity's endNode within
 * cityName. A missing or unusable fix closes the progress dialog and tells the user. On the
 * success path the dialog stays open, so whatever handles the search result has to close it.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.rennolio.itaxer.util.DialogUtils;

/**
 * 路线规划定位监听：以定位结果为起点，发起公交路线检索。
 */
public class RoutePlanLocationListener implements BDLocationListener {

	final RoutePlanActivity activity;

	public RoutePlanLocationListener(RoutePlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Only GPS, network and cached fixes count; null and any other location type go to the
		// failure branch.
		if (location != null
				&& (location.getLocType() == BDLocation.TypeGpsLocation
				|| location.getLocType() == BDLocation.TypeNetWorkLocation
				|| location.getLocType() == BDLocation.TypeCacheLocation)) {
			activity.startNode = PlanNode.withLocation(new LatLng(location.getLatitude(), location.getLongitude()));
			activity.routeSearch.transitSearch(new TransitRoutePlanOption()
					.from(activity.startNode).to(activity.endNode).city(activity.cityName));
		} else {
			activity.progressDialog.cancel();
			DialogUtils.showToast(activity, "定位不成功，请检查网络", Toast.LENGTH_SHORT);
		}
	}
}
