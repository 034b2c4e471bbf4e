/*
 * Background thread that posts one request for the pending-declaration list, identified only by
 * the user's token and server id; no paging parameter is sent. The reply goes to the listeners the
 * activity creates for it.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the user's pending declarations and payments, grouped by taxpayer.
 */
class LoadListThread extends Thread {

	final DeclarationInfoListActivity activity;

	LoadListThread(DeclarationInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", activity.userToken);
		params.put("user_id", activity.userServerId);
		RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/declare_pending_list"),
				activity.createResponseListener(), activity.createErrorListener(), params));
	}
}
