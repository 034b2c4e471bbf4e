/*
 * Caches the five views of one contact row, so a reused row needs no lookups.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TaxchatContactViewHolder {
	TextView nameView;
	TextView timeView;
	TextView titleView;
	TextView unreadView;
	ImageView iconView;
}
