/*
 * Handles a successful knowledge-article list reply by updating the activity's shared articles
 * list and then signalling its handler to redraw. A reply whose code is not 0 leaves the list as
 * it was, but the handler is still signalled, so the screen always leaves its loading state.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.bean.parser.ArticleParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Knowledge list response: page 1 replaces the list, later pages append; the handler shows it.
 */
class KnowledgeSuccessListener implements Response.Listener<JSONObject> {
	final KnowledgeListActivity activity;

	KnowledgeSuccessListener(KnowledgeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		// optInt with default -1 makes a missing or non-numeric code count as a failure.
		if (response.optInt("code", -1) == 0) {
			if (activity.pageNumber == 1) {
				activity.articles.clear();
			}
			JSONArray items = response.optJSONArray("items");
			if (items != null) {
				try {
					activity.articles.addAll(new ArticleParser().listBuilder(items));
				} catch (AppException e) {
					// If parsing throws, addAll never runs, so this page adds no rows even when
					// page 1 was already cleared.
					e.printStackTrace();
				}
			}
		}
		activity.handler.sendEmptyMessage(1);
	}
}
