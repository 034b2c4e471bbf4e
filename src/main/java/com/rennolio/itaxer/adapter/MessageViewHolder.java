/*
 * Caches the title, count badge and divider of one message row; stored as that row's tag.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
	TextView titleView;
	TextView countView;
	ImageView dividerView;
	final MessageAdapter adapter;
	MessageViewHolder(MessageAdapter adapter){
		this.adapter=adapter;
	}
}
