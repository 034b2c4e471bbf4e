/*
 * Error path for feedback requests: it logs the failure and closes the progress dialog through
 * DialogUtils, leaving the list, the input text and submitState as they were.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class SuggestFeedbackErrorListener implements Response.ErrorListener {

	/**
	 * 外部类实例
	 */
	final UserCenterSetSuggestFeedbackActivity activity;

	/**
	 * 构造函数
	 *
	 * @param activity
	 */
	SuggestFeedbackErrorListener(UserCenterSetSuggestFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		LogUtil.log("ysyc map", "error");
		DialogUtils.dismissDialog(activity.progressDialog);
	}
}
