/*
 * Keeps the tax name, title and content views of one row for TaxArticleAdapter.
 */
package com.rennolio.itaxer.adapter;

import android.widget.TextView;

class TaxArticleHolder {
	TextView taxNameView;
	TextView titleView;
	TextView contentView;
	final TaxArticleAdapter adapter;

	TaxArticleHolder(TaxArticleAdapter adapter) {
		this.adapter = adapter;
	}
}
