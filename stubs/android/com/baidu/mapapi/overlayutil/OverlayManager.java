/* Stand-in for the Baidu map SDK's overlayutil OverlayManager: adds a group of overlays to a BaiduMap and centres the map on them. */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

	final BaiduMap baiduMap;
	final List<Overlay> overlays = new ArrayList<Overlay>();

	public OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public abstract List<OverlayOptions> getOverlayOptions();

	public final void addToMap() {
		for (OverlayOptions options : getOverlayOptions()) {
			overlays.add(baiduMap.addOverlay(options));
		}
	}

	/** Centres the map on the middle of the markers added. */
	public void zoomToSpan() {
		double lat = 0;
		double lng = 0;
		int count = 0;
		for (Overlay overlay : overlays) {
			if (overlay instanceof Marker && ((Marker) overlay).getPosition() != null) {
				lat += ((Marker) overlay).getPosition().latitude;
				lng += ((Marker) overlay).getPosition().longitude;
				count++;
			}
		}
		if (count > 0) {
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(lat / count, lng / count)));
		}
	}
}
