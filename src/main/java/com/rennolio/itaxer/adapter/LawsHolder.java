/*
 * Keeps the title, code and date views of one law row for LawsAdapter.
 */
package com.rennolio.itaxer.adapter;

import android.widget.TextView;

class LawsHolder {
	TextView titleView;
	TextView codeView;
	TextView dateView;
	final LawsAdapter adapter;

	LawsHolder(LawsAdapter adapter) {
		this.adapter = adapter;
	}
}
