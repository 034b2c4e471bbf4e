package com.rennolio.itaxer.adapter;

import android.widget.TextView;

/**
 * Caches the views of one unread session row.
 */
final class UnreadSessionViewHolder {
	TextView nameView;
	TextView contentView;
	TextView timeView;
	TextView countView;
}
