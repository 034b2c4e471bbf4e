package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

/**
 * Notifies the handler, which closes the loading dialog and ends the refresh, then shows the
 * network error.
 */
class ErrorListener implements Response.ErrorListener {

	final MainBigCompanyActivity activity;

	ErrorListener(MainBigCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Cleanup is not done here. It runs through the handler as an empty what 0 message, before
		// the toast is shown.
		activity.handler.sendEmptyMessage(0);
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
		LogUtil.log("ysyc", "error");
	}
}
