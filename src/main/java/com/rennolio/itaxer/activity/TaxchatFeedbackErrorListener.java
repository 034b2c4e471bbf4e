/*
 * Handles a failed private-message send. This path does not go through the handler, so the screen
 * is not finished and stays open after the toast.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

/**
 * 关闭加载框并提示网络错误
 */
class TaxchatFeedbackErrorListener implements Response.ErrorListener {

	final TaxchatFeedbackActivity activity;

	TaxchatFeedbackErrorListener(TaxchatFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc", "error");
		DialogUtils.dismissDialog(activity.progressDialog);
		DialogUtils.showNetworkErrorToast(activity, error);
	}
}
