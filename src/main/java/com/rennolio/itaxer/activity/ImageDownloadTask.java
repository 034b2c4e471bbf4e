/*
 * Thread that sends one request chosen by mode; every request carries the token, user id and
 * article id read from the activity. Mode 3 adds a fixed province and calls checkfavorite, whose
 * reply goes to the detail listener. Mode 4 posts to the article_read path under the app domain,
 * whose reply goes to the content listener. Any other mode builds the parameters and sends
 * nothing.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Logged-in loads of the help article: mode 3 asks whether the user collected it, mode 4 records
 * that the user read it.
 */
class ImageDownloadTask extends Thread {
	final HelperWebViewActivity activity;
	private int mode = 0;

	ImageDownloadTask(HelperWebViewActivity activity, int mode) {
		super();
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void run() {
		super.run();
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", activity.token);
		params.put("user_id", activity.serverId);
		params.put("article_id", activity.articleId);
		if (mode == 3) {
			params.put("province", "山西省");
			RequestSender.send(RequestBuilder.build(
					"https://www.taxservice.example/etax_admin/?app=api&mod=Tax&act=checkfavorite",
					activity.createDetailListener(), activity.createErrorListener(), params));
		} else if (mode == 4) {
			RequestSender.send(RequestBuilder.build(
					UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/article_read"),
					activity.createContentListener(), activity.createErrorListener(), params));
		}
	}
}
