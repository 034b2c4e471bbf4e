/*
 * Orders MapPoint objects by ascending distance for the position list. The raw Comparator casts
 * both arguments, so any other type throws ClassCastException.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.bean.MapPointList.MapPoint;

import java.util.Comparator;

/**
 * 
 * @project itaxer 比较器类
 */
class PositionListDistanceComparator implements Comparator {

	final PositionListActivity activity;

	PositionListDistanceComparator(PositionListActivity activity) {
		this.activity=activity;
	}

	public int compareDistance(MapPoint lhs, MapPoint rhs) {
		// Distances 1.2 and 3.4 give -1, 3.4 and 1.2 give 1, and equal distances give 0.
		int result = 0;
		if (lhs.getDistance() > rhs.getDistance()) {
			result = 1;
		} else if (lhs.getDistance() < rhs.getDistance()) {
			result = -1;
		} else {
			result = 0;
		}
		return result;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareDistance((MapPoint) o1, (MapPoint) o2);
	}

}
