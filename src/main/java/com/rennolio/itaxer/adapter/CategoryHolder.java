/*
 * Keeps the text view of one category row built by LawsCategoryAdapter.
 */
package com.rennolio.itaxer.adapter;

import android.widget.TextView;

class CategoryHolder {
	TextView categoryView;
	final LawsCategoryAdapter adapter;

	CategoryHolder(LawsCategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
