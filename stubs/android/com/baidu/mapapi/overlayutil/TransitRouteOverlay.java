/* Stand-in for the Baidu map SDK's overlayutil TransitRouteOverlay: markers of a transit route on a BaiduMap. */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

public class TransitRouteOverlay extends RouteOverlay<TransitRouteLine> {

	public TransitRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}
}
