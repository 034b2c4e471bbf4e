/*
 * Caches a service row's text view and divider image so OrderServiceAdapter finds them once per
 * inflated row.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderServiceHolder {
    TextView serviceView;
    ImageView dividerIcon;

	
	final OrderServiceAdapter adapter;
	
	OrderServiceHolder(OrderServiceAdapter adapter) {
		this.adapter = adapter;
	}
}
