package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 未读小助手信息加载: mode 1 first page, 2 pull-down refresh, 3 next page.
 */
class UnreadLoader extends Thread {
	final HelperUnreadMessageActivity activity;
	private int mode = 0;

	UnreadLoader(HelperUnreadMessageActivity activity, int mode) {
		super();
		this.activity = activity;
		this.mode = mode;
	}

	public void run() {
		super.run();
		// The response listener reads the mode from activity.offset.
		activity.offset = mode;
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_id", activity.cityId);
		params.put("helper_time", activity.helperTime);
		params.put("pagesize", "10");
		params.put("pagenumber", "" + activity.pageNumber);
		String url = UrlBuilder.build(activity.app.getDomain(),
				"/v2/Tax/get_taxhelper_unread");
		RequestSender.send(RequestBuilder.build(url,
				activity.createResponseListener(), activity.createErrorListener(),
				params));
	}
}
