/*
 * Walking route overlay for the Baidu map; only the map goes to the parent, and the activity
 * argument is not kept.
 */
package com.rennolio.itaxer.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;

/**
 * 步行路线图层，画在路线地图页的地图上。
 */
class WalkingOverlay extends WalkingRouteOverlay {
	WalkingOverlay(RoutePlanMapViewActivity activity, BaiduMap baiduMap) {
		super(baiduMap);
	}
}
