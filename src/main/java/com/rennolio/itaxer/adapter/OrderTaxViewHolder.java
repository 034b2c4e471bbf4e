/*
 * Caches the single text view of one tax-office row; stored as that row's tag.
 */
package com.rennolio.itaxer.adapter;

import android.widget.TextView;

class OrderTaxViewHolder {
	final OrderTaxAdapter adapter;
	OrderTaxViewHolder(OrderTaxAdapter adapter){
		this.adapter=adapter;
	}
	TextView taxView;
}
