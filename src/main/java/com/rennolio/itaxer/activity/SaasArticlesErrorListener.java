/*
 * Handles a failed articles request for SaasArticlesSimpleActivity by logging, closing the
 * activity's progress dialog and showing a toast built from the Volley error.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class SaasArticlesErrorListener implements ErrorListener {

	final SaasArticlesSimpleActivity activity;

	SaasArticlesErrorListener(SaasArticlesSimpleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc", "error");
		// No success reply will follow this failure, so the dialog shown for the request is closed
		// here.
		DialogUtils.dismissDialog(activity.progressDialog);
		DialogUtils.showNetworkErrorToast(activity, error);
	}

}
