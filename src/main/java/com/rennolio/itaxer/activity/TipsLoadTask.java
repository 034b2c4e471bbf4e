package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载文章的提示列表
 */
class TipsLoadTask implements Runnable {
	final TipsActivity activity;

	TipsLoadTask(TipsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", activity.accessToken);
		params.put("article_id", activity.articleId);
		RequestSender.send(RequestBuilder.build(
				UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/get_article_tips"),
				activity.createSuccessListener(), activity.createErrorListener(), params));
	}
}
