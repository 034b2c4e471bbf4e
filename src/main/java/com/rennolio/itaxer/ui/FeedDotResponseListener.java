package com.rennolio.itaxer.ui;

import com.android.volley.Response;
import com.rennolio.itaxer.R;

import org.json.JSONObject;

/**
 * A "count" of unread feedback replies above 0 puts the red dot on the feedback row.
 */
class FeedDotResponseListener implements Response.Listener<JSONObject> {

	final UsercenterFragment fragment;

	FeedDotResponseListener(UsercenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response.optInt("code", -1) == 0 && fragment.feedbackRow != null) {
			// Resource id 0 removes the right drawable, so the dot also clears when the count is 0
			// or missing.
			int dot = response.optInt("count") > 0 ? R.drawable.icon_point_red : 0;
			fragment.feedbackRow.setCompoundDrawablesWithIntrinsicBounds(0, 0, dot, 0);
		}
	}
}
