package com.rennolio.itaxer.adapter;

import android.widget.TextView;

/**
 * Caches the two texts of a company row.
 */
class StationViewHolder {
	/**
	 * Found once per inflated row and kept in its tag.
	 */
	TextView companyView;
	TextView stationView;
}
