/*
 * Caches the name, icon, check box and row layout of one tax row, so a reused row needs no
 * lookups.
 */
package com.rennolio.itaxer.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TaxViewHolder {
	final TaxAdapter adapter;
	TextView nameView;
	ImageView iconView;
	CheckBox checkBox;
	RelativeLayout itemLayout;
	
	TaxViewHolder(TaxAdapter adapter)    {
		this.adapter=adapter;
	}
}
