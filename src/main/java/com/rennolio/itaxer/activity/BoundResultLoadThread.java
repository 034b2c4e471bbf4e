/*
 * Background thread that sends the get_taxpayer_bound request with the activity's token and server
 * id. The reply goes to the activity's success and error listeners, so the thread ends as soon as
 * the send call returns.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the taxpayers bound to the account, with the manual bindings still under review.
 */
class BoundResultLoadThread extends Thread {

	final UserCenterBoundTaxerResultActivity activity;
	private int mode = 0;

	BoundResultLoadThread(UserCenterBoundTaxerResultActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void run() {
		super.run();
		Map<String, String> map = new HashMap<String, String>();
		// The token and server id are read when the thread runs, not when it is built.
		map.put("access_token", activity.token);
		map.put("user_id", activity.serverId);
		RequestSender.send(RequestBuilder.build(
				UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/get_taxpayer_bound"),
				activity.successListener(), activity.errorListener(), map));
	}
}
