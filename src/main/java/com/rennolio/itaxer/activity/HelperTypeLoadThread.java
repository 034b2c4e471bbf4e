/*
 * Sends a tax helper category request for HelperTypeActivity on a worker thread. It first records
 * on the activity which kind of load is pending. Type 3 fetches the title categories with
 * category_id "0", and type 1 fetches the children of activity.categoryId.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务办理类子项加载
 * 
 */
class HelperTypeLoadThread extends Thread {
	final HelperTypeActivity activity;
	/**
	 * Only 1 and 3 send a request; any other value makes run do nothing.
	 */
	private int loadType = 0;

	public HelperTypeLoadThread(HelperTypeActivity activity, int loadType) {
		super();
		this.activity = activity;
		this.loadType = loadType;
	}

	public void run() {
		super.run();
		if (loadType == 3) {
			// requestType is set before sending so that HelperTypeResponseListener picks the
			// matching branch when the reply arrives.
			activity.requestType = 3;
			Map<String, String> params = new HashMap<String, String>();
			params.put("category_id", "0");
			params.put("city_id", activity.cityId);
			String url = UrlBuilder.build(activity.app.getDomain(),
					"/v2/Tax/get_taxhelper_category");
			RequestSender.send(RequestBuilder.build(url,
					activity.createResponseListener(), activity.createErrorListener(),
					params));
		}
		if (loadType == 1) {
			activity.requestType = 1;
			Map<String, String> params = new HashMap<String, String>();
			// categoryId must already hold the selected category, as set by a title click or by
			// the type-3 response.
			params.put("category_id", activity.categoryId);
			params.put("city_id", activity.cityId);
			String url = UrlBuilder.build(activity.app.getDomain(),
					"/v2/Tax/get_taxhelper_category");
			RequestSender.send(RequestBuilder.build(url,
					activity.createResponseListener(), activity.createErrorListener(),
					params));
		}

	}
}
