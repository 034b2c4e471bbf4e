/*
 * Caches the title and icon views of one helper row so that a reused row needs no findViewById
 * calls.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HelperViewHolder {
	final HelperAdapter2 adapter;
	TextView titleView;
	ImageView iconView;
	HelperViewHolder(HelperAdapter2 adapter)    {
		this.adapter=adapter;
	}
}
