/*
 * Handles a tap on a planned route: the chosen line is stored on both the activity and the
 * application object, then the map screen opens with the search mode, distance, taxName and route
 * title as extras.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 路线列表点击：记住选中的路线，在地图上查看。
 */
class RouteItemClickListener implements AdapterView.OnItemClickListener {
	final RoutePlanActivity activity;

	RouteItemClickListener(RoutePlanActivity activity) {
		this.activity = activity;
	}

	/**
	 * position indexes routeLines directly, so the list must show routeLines in the same order
	 * with no header rows.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The map screen reads the line back from the application object.
		activity.selectedRoute = activity.routeLines.get(position);
		activity.app.setSelectedRoute(activity.selectedRoute);
		Intent intent = new Intent(activity, RoutePlanMapViewActivity.class);
		intent.putExtra("route_type", activity.searchMode);
		intent.putExtra("distance", activity.selectedRoute.getDistance());
		intent.putExtra("route_node", activity.taxName);
		intent.putExtra("route_title", activity.routeTitle);
		activity.startActivity(intent);
		activity.applyEnterAnimation();
	}
}
