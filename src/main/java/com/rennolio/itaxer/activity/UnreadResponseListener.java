package com.rennolio.itaxer.activity;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Unread consultation replies: keeps the session and shows the hint while replies are unread.
 */
class UnreadResponseListener implements Response.Listener<JSONObject> {

	final MainBigCompanyActivity activity;

	UnreadResponseListener(MainBigCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject json) {
		// A missing code reads as -1, so only an explicit 0 updates the session and the hint; any
		// other reply leaves both as they were.
		if (json.optInt("code", -1) == 0) {
			// An empty session id makes the chat entry start a new consultation.
			activity.sessionId = json.optString("session_id");
			// A missing unread_count reads as 0 and hides the hint.
			if (json.optInt("unread_count") > 0) {
				activity.chatHintView.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the hint's space, so the layout does not shift when it toggles.
				activity.chatHintView.setVisibility(View.INVISIBLE);
			}
		}
	}
}
