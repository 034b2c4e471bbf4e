/*
 * Keeps the label, value and marker views of one invoice row for InvoiceAdapter.
 */
package com.rennolio.itaxer.adapter;

import android.widget.TextView;

class InvoiceHolder {
	TextView labelView;
	TextView valueView;
	TextView markerView;
	final InvoiceAdapter adapter;

	InvoiceHolder(InvoiceAdapter adapter) {
		this.adapter = adapter;
	}
}
