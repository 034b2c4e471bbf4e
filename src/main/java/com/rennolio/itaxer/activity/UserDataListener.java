/*
 * Handles the reply to the article-read request: when the reply's code is not 0, or is absent and
 * so defaults to -1, its message is logged under the tag ysyc.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.util.LogUtil;

import org.json.JSONObject;

/**
 * Reply of article_read; nothing on the screen depends on it.
 */
class UserDataListener implements Response.Listener<JSONObject> {
	final SaasAeticleWebViewActivity activity;

	UserDataListener(SaasAeticleWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response.optInt("code", -1) != 0) {
			LogUtil.log("ysyc", response.optString("message"));
		}
	}
}
