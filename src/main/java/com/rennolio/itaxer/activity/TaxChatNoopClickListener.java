/*
 * Dialog button handler whose click does nothing beyond the dialog's own default behaviour.
 */
package com.rennolio.itaxer.activity;

import android.content.DialogInterface;

class TaxChatNoopClickListener implements
		android.content.DialogInterface.OnClickListener {

	final TaxChatActivity activity;
	
	TaxChatNoopClickListener(TaxChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
