package com.rennolio.itaxer.adapter;

import android.widget.TextView;

/**
 * View holder for a collected article row, stored as the row's tag.
 */
class CollectHolder {
	/**
	 * Filled once when a row is inflated; HelperAdapter3 reuses it through the row's tag.
	 */
	TextView titleView;
	TextView publisherView;
	TextView timeView;
}
