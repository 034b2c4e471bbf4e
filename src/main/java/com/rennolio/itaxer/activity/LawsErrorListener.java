/*
 * Handles a failed laws-list request: it logs, closes the progress dialog, shows a network-error
 * toast built from the Volley error, and completes the pull-to-refresh so the header returns to
 * rest and the list can be pulled again.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class LawsErrorListener implements Response.ErrorListener {

	final LawsAndRegulationsActivity activity;

	LawsErrorListener(LawsAndRegulationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("acme map", "error");
		DialogUtils.dismissDialog(activity.progressDialog);
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
		activity.refreshListView.onRefreshComplete();
	}
}
