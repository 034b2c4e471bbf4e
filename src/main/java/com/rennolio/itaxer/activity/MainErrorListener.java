/*
 * Handles a failed request of the declaration detail screen: it logs, closes both the progress
 * dialog and the wait dialog, then shows a network-error toast built from the Volley error;
 * activity.mode is left as the thread set it.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class MainErrorListener implements Response.ErrorListener {

	final DeclarationDetailsMainActivity activity;

	MainErrorListener(DeclarationDetailsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		DialogUtils.dismissDialog(activity.progressDialog);
		DialogUtils.dismissDialog(activity.waitDialog);
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
	}
}
