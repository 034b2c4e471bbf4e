package com.rennolio.itaxer.adapter;

import android.view.View;

/**
 * Passes a tick on a taxpayer row on to the list's callback, with the row's identifier.
 */
class TaxPersonCheckListener implements View.OnClickListener {

	final TaxPersonCheckAdapter adapter;
	private final int position;

	TaxPersonCheckListener(TaxPersonCheckAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The last argument is always 0 here; the identifier is read at tap time from the row's
		// position.
		adapter.callback.onItemAction(v, adapter.taxPersons.get(position).getIdentity(), position, 0);
	}
}
