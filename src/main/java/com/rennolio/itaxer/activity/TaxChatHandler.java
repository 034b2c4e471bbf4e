/*
 * Handles TaxChatActivity's messages. It always closes the loading dialog, and only for what=1,
 * sent after a parsed account reply, refreshes the account list.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.util.DialogUtils;

class TaxChatHandler extends Handler {

	final TaxChatActivity activity;
	
	TaxChatHandler(TaxChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(activity.loadingDialog);
        if (msg.what == 1) {
            activity.refreshAccountList();
        }
    }
}
