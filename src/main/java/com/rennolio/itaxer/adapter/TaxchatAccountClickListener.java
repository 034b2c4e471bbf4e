/*
 * Add-button handler that passes the account's id as the action argument, with the row position
 * and 0, to the adapter's callback.
 */
package com.rennolio.itaxer.adapter;

import android.view.View;

class TaxchatAccountClickListener implements View.OnClickListener {

	private final int position;
    final TaxchatAccountAdapter adapter;

	TaxchatAccountClickListener(TaxchatAccountAdapter adapter, int position) {
		this.adapter=adapter;
		this.position = position;
	}


	@Override
	public void onClick(View v) {
		adapter.callback.onItemAction(v, adapter.items.get(position).getId(), this.position , 0);
	}

}
