/*
 * Dialog button handler that cancels the account at a fixed list position in TaxChatActivity.
 */
package com.rennolio.itaxer.activity;

import android.content.DialogInterface;

import com.rennolio.itaxer.bean.TaxchatAccountBean;

class TaxChatAccountClickListener implements
		android.content.DialogInterface.OnClickListener {

	final TaxChatActivity activity;
	private final int position;
	
	TaxChatAccountClickListener(TaxChatActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The position is stored in reserved so TaxChatDeleteListener can remove that same row
		// once the server confirms the cancel.
		activity.reserved = position;
		activity.cancelAccount(((TaxchatAccountBean) activity.accountList.get(position)).getId());
	}

}
