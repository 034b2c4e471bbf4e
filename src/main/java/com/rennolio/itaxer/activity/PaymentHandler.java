package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Switches the payment tabs from other screens: what 0 shows the pending list, 1 the payment log.
 */
class PaymentHandler extends Handler {

	final PaymentActivity activity;

	PaymentHandler(PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other what value is ignored.
		if (msg.what == 0) {
			activity.showPaymentTab();
		} else if (msg.what == 1) {
			activity.showLogTab();
		}
	}

}
