/* Stand-in for the Baidu map SDK's overlayutil WalkingRouteOverlay: markers of a walking route on a BaiduMap. */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay extends RouteOverlay<WalkingRouteLine> {

	public WalkingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}
}
