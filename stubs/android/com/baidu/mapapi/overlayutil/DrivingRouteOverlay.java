/* Stand-in for the Baidu map SDK's overlayutil DrivingRouteOverlay: markers of a driving route on a BaiduMap. */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends RouteOverlay<DrivingRouteLine> {

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}
}
