/*
 * Caches the three text views and status icon of one order-list row; stored as its tag.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderListViewHolder {
	TextView taxView;
	TextView serviceView;
	TextView timeView;
	ImageView stateIcon;
	final OrderListAdapter adapter;
	OrderListViewHolder(OrderListAdapter adapter){
		this.adapter=adapter;
	}
}
