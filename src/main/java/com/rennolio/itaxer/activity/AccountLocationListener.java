/*
 * Receives location fixes for TaxchatAccountListActivity. A usable fix is kept on the activity as
 * a LatLng and saved in preferences as latitude and longitude strings before the account list load
 * starts. Any other fix type closes the loading dialog and shows a failure toast.
 */
package com.rennolio.itaxer.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.rennolio.itaxer.util.DialogUtils;

/**
 * 定位成功后记下位置，再加载按距离排序的账号列表
 */
public class AccountLocationListener implements BDLocationListener {

	final TaxchatAccountListActivity activity;

	public AccountLocationListener(TaxchatAccountListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is ignored, and the loading dialog stays open until a later callback arrives.
		if (location == null) {
			return;
		}
		// Only the GPS and network location types, plus type 65, count as usable fixes.
		int locType = location.getLocType();
		// GPS定位结果、网络定位结果
		if (locType == BDLocation.TypeGpsLocation
				|| locType == BDLocation.TypeNetWorkLocation
				|| locType == 65) {
			activity.myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
			activity.prefs.put("latitude", String.valueOf(location.getLatitude()));
			activity.prefs.put("longitude", String.valueOf(location.getLongitude()));
			activity.loadAccountList();
		} else {
			DialogUtils.dismissDialog(activity.progressDialog);
			DialogUtils.showToast(activity.getApplicationContext(), "定位失败，请检查网络后重试", 0);
		}
	}
}
