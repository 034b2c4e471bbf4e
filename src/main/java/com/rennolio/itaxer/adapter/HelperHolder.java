/*
 * Keeps the title and icon views of one helper row for reuse by HelperAdapter.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HelperHolder {
	TextView titleView;
	ImageView iconView;
	final HelperAdapter adapter;

	HelperHolder(HelperAdapter adapter) {
		this.adapter = adapter;
	}
}
