/*
 * Passes the map to the driving route overlay base class and adds no behaviour of its own.
 */
package com.rennolio.itaxer.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;

/**
 * 驾车路线图层，画在路线地图页的地图上。
 */
class DrivingOverlay extends DrivingRouteOverlay {
	DrivingOverlay(RoutePlanMapViewActivity activity, BaiduMap baiduMap) {
		super(baiduMap);
	}
}
