/*
 * Loads one page of help articles for a category and city. run first records the mode in
 * activity.page, then queues a request for page activity.pageNumber with 10 items per page.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务办理内容加载: mode 1 first page, 2 pull-down refresh, 3 next page.
 */
class ContentLoader extends Thread {
	final HelperTypeContentActivity activity;
	/**
	 * Defaults to 0. Any mode other than 3 makes the response listener replace the list instead of
	 * appending.
	 */
	private int mode = 0;

	ContentLoader(HelperTypeContentActivity activity, int mode) {
		super();
		this.activity = activity;
		this.mode = mode;
	}

	public void run() {
		// This thread has no Runnable target, so Thread.run does nothing here.
		super.run();
		// The response listener reads the mode from activity.page.
		activity.page = mode;
		Map<String, String> params = new HashMap<String, String>();
		params.put("category_id", activity.categoryId);
		params.put("city_id", activity.cityId);
		params.put("pagesize", "10");
		// pageNumber is read when run executes, so callers must set it before starting the thread,
		// as ContentRefreshListener does.
		params.put("pagenumber", "" + activity.pageNumber);
		String url = UrlBuilder.build(activity.app.getDomain(),
				"/v2/Tax/get_taxhelper_article_list");
		RequestSender.send(RequestBuilder.build(url,
				activity.createResponseListener(), activity.createErrorListener(),
				params));
	}
}
