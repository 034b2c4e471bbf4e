/*
 * Sorts MapPoint entries by ascending distance, for use with a raw Comparator.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.bean.MapPointList.MapPoint;

import java.util.Comparator;

/**
 * 比较器类
 * 
 */
class DistanceComparator implements Comparator {

	final GuideTaxActivity activity;

	DistanceComparator(GuideTaxActivity activity) {
		this.activity = activity;
	}

	public int compareDistance(MapPoint map, MapPoint map2) {
		// Nearer points sort first; for example, 1.2 against 3.5 returns -1, and equal distances
		// return 0.
		if (map.getDistance() > map2.getDistance()) {
			return 1;
		} else if (map.getDistance() < map2.getDistance()) {
			return -1;
		} else {
			return 0;
		}
	}

	public int compare(Object o1, Object o2) {
		// Both arguments are cast, so any element that is not a MapPoint throws
		// ClassCastException.
		MapPoint p1 = (MapPoint) o1;
		MapPoint p2 = (MapPoint) o2;
		return compareDistance(p1, p2);
	}
}
