/*
 * Runs when the office detail request fails. It logs, closes the detail screen's progress dialog
 * and shows a network error toast. The toast is built from the VolleyError and uses the
 * application context.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

/**
 * 
 * @project itaxer 监听器类(处理网络请求失败)
 */
class PositionDetailErrorListener implements Response.ErrorListener {
	final PositionDetailActivity activity;

	PositionDetailErrorListener(PositionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		DialogUtils.dismissDialog(activity.progressDialog);
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
	}

}
