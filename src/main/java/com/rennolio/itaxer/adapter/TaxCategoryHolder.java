/*
 * Keeps the tax name, article title and content views of one row built by TaxCategoryAdapter.
 */
package com.rennolio.itaxer.adapter;

import android.widget.TextView;

class TaxCategoryHolder {
	TextView taxNameView;
	TextView articleTitleView;
	TextView contentView;
	final TaxCategoryAdapter adapter;

	TaxCategoryHolder(TaxCategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
