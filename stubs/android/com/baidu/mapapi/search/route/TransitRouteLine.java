/* Stand-in for the Baidu map SDK's TransitRouteLine: a public-transport route. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

	TransitRouteLine(RouteNode starting, RouteNode terminal, List<TransitStep> steps) {
		super(starting, terminal, steps);
	}

	public static class TransitStep extends RouteStep {

		private final VehicleInfo vehicleInfo;

		TransitStep(String instructions, RouteNode entrance, RouteNode exit, int distance, VehicleInfo vehicleInfo) {
			super(instructions, entrance, exit, distance);
			this.vehicleInfo = vehicleInfo;
		}

		/** Null for a walking leg. */
		public VehicleInfo getVehicleInfo() {
			return vehicleInfo;
		}
	}
}
