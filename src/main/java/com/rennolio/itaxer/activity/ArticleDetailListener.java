/*
 * Updates the activity's favourite flag from a successful reply, then signals the handler.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Reply of checkfavorite / do_favorite: isfavorite 1 marks the article as collected.
 */
class ArticleDetailListener implements Response.Listener<JSONObject> {
	final HelperWebViewActivity activity;

	ArticleDetailListener(HelperWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response.optInt("code", -1) == 0) {
			activity.flag = response.optInt("isfavorite") == 1;
		}
		// The handler receives message 1 even when the reply fails, so it updates from the flag
		// value it already had.
		activity.handler.sendEmptyMessage(1);
	}
}
