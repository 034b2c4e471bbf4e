package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;

import java.util.HashMap;
import java.util.Map;

/**
 * Removes one article from the user's favourites, on the host that serves the favourite list.
 */
class UnCollectTask implements Runnable {

	final UnCollectActivity activity;

	UnCollectTask(UnCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", activity.userServerId);
		params.put("article_id", activity.articleId);
		params.put("province", "山西省");
		RequestSender.send(RequestBuilder.build(
				"http://www.taxapp.example/etax_admin/?app=api&mod=Tax&act=cancel_favorite",
				activity.createSuccessListener(), activity.createErrorListener(), params));
	}
}
