/*
 * Caches the two label texts, two count texts and the morning and afternoon buttons of one
 * appointment row for OrderTimeAdapter.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderTimeHolder {

	TextView amWeekView;
	TextView weekView;
	TextView amNumView;
	TextView pmNumView;
	ImageView amButton;
	ImageView pmButton;
	
	final OrderTimeAdapter adapter;
	
	OrderTimeHolder(OrderTimeAdapter adapter) {
		this.adapter = adapter;
	}
}
