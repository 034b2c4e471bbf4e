/*
 * Keeps the name view of one city row built by CityAdapter.
 */
package com.rennolio.itaxer.adapter;

import android.widget.TextView;

class CityHolder {
	TextView cityView;
	final CityAdapter adapter;

	CityHolder(CityAdapter adapter) {
		this.adapter = adapter;
	}
}
