/*
 * Builds the article request for the logged-in user on whatever thread runs it. Both modes send
 * the same token, user and article parameters and differ only in path and reply listener. A mode
 * other than 3 or 4 builds the map but sends nothing.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Logged-in loads of the SaaS article: mode 3 fetches its data, mode 4 records that the user read
 * it.
 */
class TaskRunnable implements Runnable {
	final SaasAeticleWebViewActivity activity;
	private int mode = 0;

	TaskRunnable(SaasAeticleWebViewActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void run() {
		// A fresh map is built on each run, so running again sends the activity's current values.
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", activity.userToken);
		params.put("user_id", activity.userServerId);
		params.put("article_id", activity.articleId);
		if (mode == 3) {
			RequestSender.send(RequestBuilder.build(
					UrlBuilder.build("http://articles.example", "/v2/Tax/get_article_detail"),
					activity.createDataListener(), activity.createErrorListener(), params));
		} else if (mode == 4) {
			RequestSender.send(RequestBuilder.build(
					UrlBuilder.build("http://articles.example", "/v2/Tax/article_read"),
					activity.createTokenListener(), activity.createErrorListener(), params));
		}
	}
}
