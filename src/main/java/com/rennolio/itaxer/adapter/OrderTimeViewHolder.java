/*
 * Holds the date text, slot text and clickable container for both the morning and afternoon halves
 * of one row.
 */
package com.rennolio.itaxer.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * OrderTimeViewHolder
 * 
 *
 */
class OrderTimeViewHolder {
	TextView dateText;
	TextView amText;
	RelativeLayout amContainer;

	TextView pmText;
	TextView pmDateText;
	RelativeLayout pmContainer;

}
