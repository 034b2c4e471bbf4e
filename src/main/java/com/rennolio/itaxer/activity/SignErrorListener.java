/*
 * Handles a failed request of the registration-photo screen: it logs the failure, closes that
 * screen's progress dialog and shows a network error toast built from the error.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class SignErrorListener implements ErrorListener {

	final UserCenterBoundTaxerSignActivity activity;

	SignErrorListener(UserCenterBoundTaxerSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		DialogUtils.dismissDialog(activity.progressDialog);
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
	}
}
