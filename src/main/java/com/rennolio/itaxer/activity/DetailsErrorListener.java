/*
 * Error callback that any activity can use. The dialog to close is given at construction, so a
 * dialog shown later and not passed in stays open. It logs, dismisses that dialog and toasts the
 * network error.
 */
package com.rennolio.itaxer.activity;

import android.app.Activity;
import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class DetailsErrorListener implements Response.ErrorListener {

	final Activity activity;
	final ProgressDialog progressDialog;

	DetailsErrorListener(Activity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		DialogUtils.dismissDialog(progressDialog);
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
	}
}
