/*
 * Click handler for a link inside a recommend row. It reports "link" with the row index and the
 * link's index within that recommend's article list.
 */
package com.rennolio.itaxer.adapter;

import android.view.View;

class LinkClickListener implements View.OnClickListener {
	private final int index;
	private final int value;
	final TaxchatArticleAdapter owner;
	
	LinkClickListener(TaxchatArticleAdapter owner, int index, int value){ 
		this.owner=owner;
		this.index = index;
		this.value = value;
	}
	
	@Override
	public void onClick(View v) {
		owner.callback.onItemAction(v, "link", index, value);
	}

}
