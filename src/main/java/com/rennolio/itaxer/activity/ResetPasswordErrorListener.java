/*
 * Error path for reset-password requests: it logs, re-enables the get-code button for any failed
 * request and closes the progress dialog, so the user can try again.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.rennolio.itaxer.util.LogUtil;

class ResetPasswordErrorListener implements Response.ErrorListener {

	/**
	 * 外部类实例
	 */
	final UserCenterResetPasswordActivity activity;

	/**
	 * 构造函数
	 *
	 * @param activity
	 */
	ResetPasswordErrorListener(UserCenterResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		LogUtil.log("ysyc map", "error");
		activity.getCodeButton.setEnabled(true);
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}
}
