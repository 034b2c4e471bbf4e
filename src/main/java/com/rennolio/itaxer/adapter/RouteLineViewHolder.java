/*
 * Keeps the title and distance views of one route row.
 */
package com.rennolio.itaxer.adapter;

import android.widget.TextView;

/**
 * 路线规划ViewHolder
 * 
 * 
 */
final class RouteLineViewHolder {
	TextView titleText;
	TextView distanceText;
}
