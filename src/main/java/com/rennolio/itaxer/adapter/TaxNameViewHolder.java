/*
 * Caches the single tax name text view of one row.
 */
package com.rennolio.itaxer.adapter;

import android.widget.TextView;

/**
 * 税种名称ViewHolder
 * 
 */
class TaxNameViewHolder {
	TextView nameText;// 税种名称
}
