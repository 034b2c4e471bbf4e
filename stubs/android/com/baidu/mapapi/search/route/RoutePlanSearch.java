/*
 * Stand-in for the Baidu map SDK's RoutePlanSearch: no route service here. Each search answers,
 * on the main looper, with one plain route built from the two nodes' positions: a leg in the
 * straight-line direction over the straight-line distance, then the arrival at the end node.
 * Without two positioned nodes the answer is RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {

	private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		final TransitRouteResult result = new TransitRouteResult();
		RouteNode[] nodes = nodes(option.from, option.to, result);
		if (nodes != null) {
			int distance = distance(nodes);
			List<TransitRouteLine.TransitStep> steps = new ArrayList<TransitRouteLine.TransitStep>();
			steps.add(new TransitRouteLine.TransitStep("乘公交向" + direction(nodes) + "行驶" + km(distance) + "公里",
					nodes[0], nodes[1], distance, new VehicleInfo("公交")));
			steps.add(new TransitRouteLine.TransitStep("到达终点", nodes[1], nodes[1], 0, null));
			result.getRouteLines().add(new TransitRouteLine(nodes[0], nodes[1], steps));
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetTransitRouteResult(result);
				}
			}
		});
		return true;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result = new DrivingRouteResult();
		RouteNode[] nodes = nodes(option.from, option.to, result);
		if (nodes != null) {
			int distance = distance(nodes);
			List<DrivingRouteLine.DrivingStep> steps = new ArrayList<DrivingRouteLine.DrivingStep>();
			steps.add(new DrivingRouteLine.DrivingStep("从起点向" + direction(nodes) + "行驶" + km(distance) + "公里",
					nodes[0], nodes[1], distance));
			steps.add(new DrivingRouteLine.DrivingStep("到达终点", nodes[1], nodes[1], 0));
			result.getRouteLines().add(new DrivingRouteLine(nodes[0], nodes[1], steps));
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
		return true;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		final WalkingRouteResult result = new WalkingRouteResult();
		RouteNode[] nodes = nodes(option.from, option.to, result);
		if (nodes != null) {
			int distance = distance(nodes);
			List<WalkingRouteLine.WalkingStep> steps = new ArrayList<WalkingRouteLine.WalkingStep>();
			steps.add(new WalkingRouteLine.WalkingStep("从起点向" + direction(nodes) + "步行" + distance + "米",
					nodes[0], nodes[1], distance));
			steps.add(new WalkingRouteLine.WalkingStep("到达终点", nodes[1], nodes[1], 0));
			result.getRouteLines().add(new WalkingRouteLine(nodes[0], nodes[1], steps));
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetWalkingRouteResult(result);
				}
			}
		});
		return true;
	}

	/** Drops the listener and any answer not yet delivered. */
	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}

	private static RouteNode[] nodes(PlanNode from, PlanNode to, SearchResult result) {
		if (from == null || to == null || from.getLocation() == null || to.getLocation() == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			return null;
		}
		return new RouteNode[] {new RouteNode("起点", from.getLocation()), new RouteNode("终点", to.getLocation())};
	}

	/** Great-circle distance in whole metres. */
	private static int distance(RouteNode[] nodes) {
		LatLng a = nodes[0].getLocation();
		LatLng b = nodes[1].getLocation();
		double dLat = Math.toRadians(b.latitude - a.latitude);
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
				* Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		// Haversine on a sphere of radius 6371000 m, not a road length as the real service gives;
		// min(1, ...) keeps rounding from pushing asin past 1. Example: 37.87,112.55 to
		// 37.88,112.55 is 0.01° of latitude, about 0.0001745 rad, so 1112 m.
		return (int) Math.round(2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h))));
	}

	private static String direction(RouteNode[] nodes) {
		LatLng a = nodes[0].getLocation();
		LatLng b = nodes[1].getLocation();
		double dx = (b.longitude - a.longitude) * Math.cos(Math.toRadians(a.latitude));
		double bearing = (Math.toDegrees(Math.atan2(dx, b.latitude - a.latitude)) + 360) % 360;
		// Bearing runs clockwise from north, one name per 45°: 100° gives round(2.22) = 2, 东; 350°
		// gives round(7.78) = 8, which % 8 wraps to 0, 北.
		return DIRECTIONS[(int) Math.round(bearing / 45) % 8];
	}

	private static String km(int metres) {
		// One decimal place: 1112 m gives round(11.12) = 11, then 1.1.
		return String.valueOf(Math.round(metres / 100.0) / 10.0);
	}
}
