/*
 * Builds and sends the top-level tax helper category request for HelperActivity on a worker
 * thread. The activity supplies the domain, the city and the Volley listeners that handle the
 * reply.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务办理类加载
 * 
 */
class HelperCategoryThread extends Thread {

	final HelperActivity activity;

	HelperCategoryThread(HelperActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		super.run();
		Map<String, String> params = new HashMap<String, String>();
		// category_id is fixed at "0" here, whereas HelperTypeLoadThread's type-1 load sends the
		// chosen categoryId.
		params.put("category_id", "0");
		params.put("city_id", activity.cityId);
		String url = UrlBuilder.build(activity.app.getDomain(),
				"/v2/Tax/get_taxhelper_category");
		// The reply is delivered to the activity's response and error listeners, not to this
		// thread.
		RequestSender.send(RequestBuilder.build(url,
				activity.createResponseListener(), activity.createErrorListener(),
				params));
	}
}
