/* Part of the overlayutil stand-in: what the transit, driving and walking route overlays share. Markers go on the start, on each step's entrance and on the terminal. */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

abstract class RouteOverlay<L extends RouteLine<? extends RouteStep>> extends OverlayManager {

	private L routeLine;

	RouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(L routeLine) {
		this.routeLine = routeLine;
	}

	@Override
	public final List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		if (routeLine == null) {
			return options;
		}
		options.add(new MarkerOptions().position(routeLine.getStarting().getLocation()).icon(getStartMarker()));
		for (RouteStep step : routeLine.getAllStep()) {
			if (step.getEntrance() != null) {
				options.add(new MarkerOptions().position(step.getEntrance().getLocation()));
			}
		}
		options.add(new MarkerOptions().position(routeLine.getTerminal().getLocation()).icon(getTerminalMarker()));
		return options;
	}

	/** Icon of the start marker; null leaves it plain. */
	public BitmapDescriptor getStartMarker() {
		return null;
	}

	/** Icon of the terminal marker; null leaves it plain. */
	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	/** A tap on the i-th marker of this route. */
	public boolean onRouteNodeClick(int i) {
		return false;
	}

	@Override
	public final boolean onMarkerClick(Marker marker) {
		int i = overlays.indexOf(marker);
		return i >= 0 && onRouteNodeClick(i);
	}
}
