/*
 * Builds and queues one request for a page of the taxpayer's notice list. The activity supplies
 * the ids, the domain and a new pair of success and error listeners for each request.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载纳税人的通知列表的第page页
 */
class CompanyListLoadRunnable implements Runnable {

	final MessageCompanyListViewActivity activity;
	private final int page;

	CompanyListLoadRunnable(MessageCompanyListViewActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", activity.userToken);
		params.put("user_id", activity.userServerId);
		params.put("taxpayer_id", activity.taxpayerId);
		// Page size is fixed at 10 items.
		params.put("pagesize", "10");
		// The page sent is the value captured at construction, not activity.page at run time.
		params.put("pagenumber", String.valueOf(page));
		RequestSender.send(RequestBuilder.build(
				UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/dqy/get_notify_list"),
				activity.createSuccessListener(), activity.createErrorListener(), params));
	}
}
