/*
 * Sends one payment_pending_list request for PaymentFragment from a new thread, with the
 * fragment's own success and error listeners attached.
 */
package com.rennolio.itaxer.fragment;

import com.rennolio.itaxer.activity.PaymentActivity;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

class PendingThread extends Thread {

	final PaymentFragment fragment;

	PendingThread( PaymentFragment fragment ) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		super.run();
		// There are no page parameters, so the whole pending list comes back in one reply.
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", fragment.userToken);
        // PaymentActivity.instance is dereferenced here and has to be non-null when the thread
        // runs.
        params.put("taxpayer_code", PaymentActivity.instance.identifier );
		RequestSender.send(RequestBuilder.build( UrlBuilder.build( fragment.app.getDomain(), "/v2/Tax/payment_pending_list"),
				fragment.successListener(), fragment.errorListener(), params));
	}
}
