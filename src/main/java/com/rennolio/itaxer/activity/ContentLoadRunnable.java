/*
 * Queues the detail request for one company notice. It reads the token, user id, notify id and
 * taxpayer id from the activity when run executes, and it gets a new pair of listeners from the
 * activity for each request.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载企业通知内容
 */
class ContentLoadRunnable implements Runnable {
	final MessageCompanyContentActivity activity;

	ContentLoadRunnable(MessageCompanyContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", activity.userToken);
		params.put("user_id", activity.userServerId);
		params.put("notify_id", activity.notifyId);
		params.put("taxpayer_id", activity.taxpayerId);
		RequestSender.send(RequestBuilder.build(
				UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/get_company_message_detail"),
				activity.createSuccessListener(), activity.createErrorListener(), params));
	}
}
