/*
 * Sends one paged payment_done_list request for the log fragment from a new thread, with the
 * fragment's own success and error listeners attached.
 */
package com.rennolio.itaxer.fragment;

import com.rennolio.itaxer.activity.PaymentActivity;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

class LogThread extends Thread {

	final PaymentFragmentLog fragment;

	LogThread(PaymentFragmentLog fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		super.run();
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", fragment.userToken);
        params.put("taxpayer_code", PaymentActivity.instance.identifier );
        // pageNumber is read when the thread runs, so the value LogRefreshListener set just before
        // loadData is the one sent.
        params.put("pagenumber", String.valueOf( fragment.pageNumber ));
		params.put("pagesize", String.valueOf(fragment.pageSize));
		RequestSender.send(RequestBuilder.build( UrlBuilder.build( fragment.app.getDomain(), "/v2/Tax/payment_done_list"),
				fragment.successListener(), fragment.errorListener(), params));
	}
}
