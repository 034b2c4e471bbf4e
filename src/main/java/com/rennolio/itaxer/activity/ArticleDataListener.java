package com.rennolio.itaxer.activity;

import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Article data: fills the title and publisher the share needs when the list did not pass them.
 */
class ArticleDataListener implements Response.Listener<JSONObject> {
	final SaasAeticleWebViewActivity activity;

	ArticleDataListener(SaasAeticleWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response.optInt("code", -1) == 0) {
			// Values passed in from the list win; title and tax_name from the reply fill only
			// empty ones. A failing code changes neither.
			if (TextUtils.isEmpty(activity.articleTitle)) {
				activity.articleTitle = response.optString("title");
			}
			if (TextUtils.isEmpty(activity.taxName)) {
				activity.taxName = response.optString("tax_name");
			}
		}
	}
}
