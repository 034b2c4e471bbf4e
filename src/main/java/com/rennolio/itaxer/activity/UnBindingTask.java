package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Removes one taxpayer binding, named by its bind id.
 */
class UnBindingTask implements Runnable {

	final UnBindingActivity activity;

	UnBindingTask(UnBindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", activity.accessToken);
		params.put("bind_id", activity.bindId);
		RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/taxpayer_unbinding"),
				activity.createSuccessListener(), activity.createErrorListener(), params));
	}
}
