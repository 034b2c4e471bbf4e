/*
 * Handles a failed favourite request on the law details page: it logs, closes the progress dialog
 * and shows the network error as a toast. It also resets pendingAction to 0, so the next reply is
 * treated as a plain check.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class FavoriteErrorListener implements Response.ErrorListener {

	final LawsAndRegulationsDetailsActivity activity;

	FavoriteErrorListener(LawsAndRegulationsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("acme map", "error");
		DialogUtils.dismissDialog(activity.progressDialog);
		activity.pendingAction = 0;
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
	}
}
