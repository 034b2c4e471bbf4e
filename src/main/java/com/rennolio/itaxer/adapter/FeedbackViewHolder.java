/*
 * Caches the icon and three text views of one feedback row; kept as that row's tag.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FeedbackViewHolder {
	ImageView unreadIcon;
	TextView categoryView;
	TextView timeView;
	TextView titleView;
}
