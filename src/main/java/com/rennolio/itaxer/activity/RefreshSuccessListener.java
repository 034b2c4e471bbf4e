package com.rennolio.itaxer.activity;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The header of the company screen: counts of pending, done, overdue and all matters, and the
 * latest notice. Once it has loaded, the notice and message entries open.
 */
class RefreshSuccessListener implements Response.Listener<JSONObject> {

	final MainBigCompanyActivity activity;

	RefreshSuccessListener(MainBigCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject json) {
		// Any other code, or no code at all (read as -1), leaves the header as it was.
		if (json.optInt("code", -1) == 0) {
			activity.pendingCountView.setText(json.optString("unsolved_count", "0"));
			activity.doneCountView.setText(json.optString("done_count", "0"));
			activity.overdueCountView.setText(json.optString("overdue_count", "0"));
			activity.totalCountView.setText(json.optString("total_count", "0"));
			activity.infoView.setText(json.optString("notify_title"));
			// Both ids become empty strings when the key is missing; the notice and message
			// entries read them.
			activity.notifyId = json.optString("notify_id");
			activity.selectedId = json.optString("taxpayer_id");
		}
	}
}
