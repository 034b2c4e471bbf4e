/*
 * Passes what 1 messages to PaymentFragment.updateView on the handler's thread and ignores every
 * other message.
 */
package com.rennolio.itaxer.fragment;

import android.os.Handler;
import android.os.Message;

class PaymentHandler extends Handler {

	final PaymentFragment fragment;

	PaymentHandler( PaymentFragment fragment ) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage( Message msg ) {
		if( msg.what == 1 ) {
			fragment.updateView();
		}
	}
}
