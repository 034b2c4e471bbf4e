package com.rennolio.itaxer.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;

/**
 * 公交路线图层，画在路线地图页的地图上。
 */
class TransitOverlay extends TransitRouteOverlay {
	TransitOverlay(RoutePlanMapViewActivity activity, BaiduMap baiduMap) {
		super(baiduMap);
	}
}
