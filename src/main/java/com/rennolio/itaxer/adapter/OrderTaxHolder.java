/*
 * Caches a tax row's name text, state icon and divider so OrderTaxAdapter2 looks them up only on
 * inflation.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderTaxHolder {
    TextView taxNameView;
    ImageView stateIcon;
    ImageView dividerIcon;
	
	final OrderTaxAdapter2 adapter;
	
	OrderTaxHolder(OrderTaxAdapter2 adapter) {
		this.adapter = adapter;
	}
}
