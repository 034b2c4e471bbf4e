/*
 * Handles TaxChoiceActivity's handler messages. It always closes the progress dialog and shows the
 * tax list only when what is 1.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.util.DialogUtils;

class TaxChoiceHandler extends Handler {

	final TaxChoiceActivity activity;
	
	TaxChoiceHandler(TaxChoiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(activity.progressDialog);
        if (msg.what == 1) {
        	activity.showTaxList();
        }
    }
}
