/*
 * Background thread that builds and sends one request for MainBigCompanyActivity. Both modes send
 * the same identity parameters (token, user id, tax station and taxpayer code); mode 0 adds paging
 * and routes the reply to the success listener, mode 1 routes it to the refresh listener. Any
 * other mode sends nothing.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * mode 0 loads page pageIndex of the company's news; mode 1 loads the header: the counts of
 * matters and the latest notice.
 */
class LoadDataThread extends Thread {

	final MainBigCompanyActivity activity;
	/**
	 * The constructor always overwrites this default.
	 */
	private int mode = 0;

	LoadDataThread(MainBigCompanyActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", activity.accessToken);
		params.put("user_id", activity.userId);
		params.put("taxstation_id", activity.company.getTaxstation_id());
		params.put("taxpayer_code", activity.company.getIdentity());
		if (mode == 0) {
			// pageSize and pageIndex are read when run() executes, so callers set them before
			// start().
			params.put("pagesize", String.valueOf(activity.pageSize));
			params.put("pagenumber", String.valueOf(activity.pageIndex));
			RequestSender.send(RequestBuilder.build(
					UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/dqy/get_news_list"),
					activity.createSuccessListener(), activity.createErrorListener(), params));
		} else if (mode == 1) {
			RequestSender.send(RequestBuilder.build(
					UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/dqy/get_dqy_info"),
					activity.createRefreshListener(), activity.createErrorListener(), params));
		}
	}
}
