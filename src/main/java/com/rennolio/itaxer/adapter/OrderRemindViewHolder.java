/*
 * Caches the title, time and status icon of one reminder row; kept as that row's tag.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderRemindViewHolder {
	TextView titleView;
	TextView timeView;
	ImageView statusIcon;
	final OrderRemindAdapter adapter;
	OrderRemindViewHolder(OrderRemindAdapter adapter){
		this.adapter=adapter;
	}

}
