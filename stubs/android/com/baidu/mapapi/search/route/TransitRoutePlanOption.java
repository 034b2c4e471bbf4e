/* Stand-in for the Baidu map SDK's TransitRoutePlanOption: the nodes of a transit route search. */
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {

	PlanNode from;
	PlanNode to;

	public TransitRoutePlanOption from(PlanNode from) {
		this.from = from;
		return this;
	}

	public TransitRoutePlanOption to(PlanNode to) {
		this.to = to;
		return this;
	}

	/** The stand-in plans from the two nodes' positions, so the city is not needed. */
	public TransitRoutePlanOption city(String city) {
		return this;
	}
}
