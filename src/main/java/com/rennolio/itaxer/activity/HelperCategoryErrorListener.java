/*
 * Handles a failed category request for HelperActivity by logging it, closing the loading dialog
 * and showing a network error toast.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class HelperCategoryErrorListener implements ErrorListener {

	final HelperActivity activity;

	HelperCategoryErrorListener(HelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		// The dialog is closed before the toast, so the user is never left waiting on an error.
		DialogUtils.dismissDialog(activity.loadingDialog);
		DialogUtils.showNetworkErrorToast(
				activity.getApplicationContext(), error);
	}

}
