/* Stand-in for the Baidu map SDK's WalkingRouteLine: a walking route. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {

	WalkingRouteLine(RouteNode starting, RouteNode terminal, List<WalkingStep> steps) {
		super(starting, terminal, steps);
	}

	public static class WalkingStep extends RouteStep {

		WalkingStep(String instructions, RouteNode entrance, RouteNode exit, int distance) {
			super(instructions, entrance, exit, distance);
		}
	}
}
