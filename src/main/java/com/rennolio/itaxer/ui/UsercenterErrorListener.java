package com.rennolio.itaxer.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

/**
 * Error of the red-dot request or of the avatar upload: the upload dialog, if any, is closed.
 */
class UsercenterErrorListener implements Response.ErrorListener {

	final UsercenterFragment fragment;

	UsercenterErrorListener(UsercenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		// Runs for both requests, so the dialog is dismissed even when no upload was in progress;
		// nothing is retried.
		DialogUtils.dismissDialog(fragment.uploadDialog);
	}
}
