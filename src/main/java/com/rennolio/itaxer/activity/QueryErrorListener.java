/*
 * Handles a failed declaration query: logs under a fixed tag, sends an empty message with what 0
 * to the activity's handler, and shows a network error toast built from the VolleyError through
 * the application context.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class QueryErrorListener implements Response.ErrorListener {

	final DeclarationQueryActivity activity;

	QueryErrorListener(DeclarationQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		activity.handler.sendEmptyMessage(0);
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
	}
}
