/* Stand-in for the Baidu map SDK's DrivingRouteLine: a driving route. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

	DrivingRouteLine(RouteNode starting, RouteNode terminal, List<DrivingStep> steps) {
		super(starting, terminal, steps);
	}

	public static class DrivingStep extends RouteStep {

		DrivingStep(String instructions, RouteNode entrance, RouteNode exit, int distance) {
			super(instructions, entrance, exit, distance);
		}
	}
}
