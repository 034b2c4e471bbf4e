/*
 * Handler on a recommend row's icon that reports "title", the row index and 0 through the
 * adapter's callback.
 */
package com.rennolio.itaxer.adapter;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
	final TaxchatArticleAdapter owner;
	private final int index;
	TitleClickListener(TaxchatArticleAdapter owner,  int index){
		this.owner=owner;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		owner.callback.onItemAction(v, "title", index, 0);
	}

}
