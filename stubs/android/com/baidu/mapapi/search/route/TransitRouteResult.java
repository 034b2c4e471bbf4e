/* Stand-in for the Baidu map SDK's TransitRouteResult: the transit routes a search found. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteResult extends SearchResult {

	private final List<TransitRouteLine> routeLines = new ArrayList<TransitRouteLine>();

	TransitRouteResult() {
	}

	public List<TransitRouteLine> getRouteLines() {
		return routeLines;
	}
}
