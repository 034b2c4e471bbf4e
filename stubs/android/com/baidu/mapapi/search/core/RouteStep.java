/* Stand-in for the Baidu map SDK's RouteStep: one leg of a route, from its entrance to its exit. */
package com.baidu.mapapi.search.core;

public class RouteStep {

	private final String instructions;
	private final RouteNode entrance;
	private final RouteNode exit;
	private final int distance;

	protected RouteStep(String instructions, RouteNode entrance, RouteNode exit, int distance) {
		this.instructions = instructions;
		this.entrance = entrance;
		this.exit = exit;
		this.distance = distance;
	}

	public String getInstructions() {
		return instructions;
	}

	public RouteNode getEntrance() {
		return entrance;
	}

	public RouteNode getExit() {
		return exit;
	}

	/** In metres. */
	public int getDistance() {
		return distance;
	}
}
