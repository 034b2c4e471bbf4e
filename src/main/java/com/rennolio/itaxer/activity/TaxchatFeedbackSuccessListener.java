/*
 * Folds the reply into a handler message so the UI work runs in the handler; a missing code reads
 * as -1 and therefore sends 0.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 私信发送结果：成功发what 1，失败发what 0
 */
class TaxchatFeedbackSuccessListener implements Response.Listener<JSONObject> {

	final TaxchatFeedbackActivity activity;

	TaxchatFeedbackSuccessListener(TaxchatFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject json) {
		activity.handler.sendEmptyMessage(json.optInt("code", -1) == 0 ? 1 : 0);
	}
}
