/*
 * Handles a failed request for HelperTypeActivity by logging it, closing the loading dialog and
 * showing a network error toast.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class HelperTypeErrorListener implements ErrorListener {

	final HelperTypeActivity activity;

	HelperTypeErrorListener(HelperTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		// Closing the dialog here is the only cleanup, and activity state is left as it was.
		DialogUtils.dismissDialog(activity.loadingDialog);
		DialogUtils.showNetworkErrorToast(
				activity.getApplicationContext(), error);
	}

}
