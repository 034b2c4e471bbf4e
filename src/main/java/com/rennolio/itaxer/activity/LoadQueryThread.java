/*
 * Background thread sending one request for a declaration batch: token and user id identify the
 * caller, while taxpayer code, period start and end, and batch select the rows. Every value is
 * read from the activity when run() executes, so all of them must be set before start().
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the declarations of one batch and period of the taxpayer.
 */
class LoadQueryThread extends Thread {

	final DeclarationQueryActivity activity;

	LoadQueryThread(DeclarationQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", activity.userToken);
		params.put("user_id", activity.userServerId);
		params.put("taxpayer_code", activity.identifier);
		params.put("declare_sbqq", activity.beginDate);
		params.put("declare_sbqz", activity.endDate);
		params.put("declare_batch", activity.batch);
		RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/declare_batch_list"),
				activity.createResponseListener(), activity.createErrorListener(), params));
	}
}
