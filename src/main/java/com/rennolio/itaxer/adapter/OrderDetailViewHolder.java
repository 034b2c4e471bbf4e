/*
 * Caches the six text views and two icons of one order-detail row; kept as that row's tag.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderDetailViewHolder {
	TextView taxNameView;
	TextView orderNoView;
	TextView timeStatusView;
	TextView serviceView;
	TextView stateTextView;
	TextView evaluateView;
	ImageView stateIcon;
	ImageView actionIcon;
	final OrderDetailAdapter adapter;
	OrderDetailViewHolder(OrderDetailAdapter adapter){
		this.adapter=adapter;
	}
}
