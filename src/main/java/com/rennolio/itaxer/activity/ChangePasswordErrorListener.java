/*
 * Error path for the password-change request: it logs the failure and closes the progress dialog
 * if one exists, leaving the screen open and its input unchanged.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.rennolio.itaxer.util.LogUtil;

class ChangePasswordErrorListener implements Response.ErrorListener {

	/**
	 * 外部类实例
	 */
	final UserCenterSetChangePasswordActivity activity;

	/**
	 * 构造函数
	 *
	 * @param activity
	 */
	ChangePasswordErrorListener(UserCenterSetChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		LogUtil.log("ysyc map", "error");
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}
}
