/*
 * Orders service points by ascending getDistance. Equal distances compare as 0, so a stable sort
 * such as Collections.sort keeps their order.
 */
package com.rennolio.itaxer.ui;

import com.rennolio.itaxer.bean.MapPointList.MapPoint;

import java.util.Comparator;

/**
 * 比较器类：按距离从近到远排序服务点。
 */
class DistanceComparator implements Comparator<MapPoint> {

	final PositionFragment fragment;

	DistanceComparator(PositionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(MapPoint lhs, MapPoint rhs) {
		if (lhs.getDistance() > rhs.getDistance()) {
			return 1;
		} else if (lhs.getDistance() < rhs.getDistance()) {
			return -1;
		}
		return 0;
	}
}
