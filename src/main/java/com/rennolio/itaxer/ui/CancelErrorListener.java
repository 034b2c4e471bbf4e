/*
 * Handles a failed unfollow request. It sends message 0 to the fragment's handler, then shows a
 * toast built from the Volley error and logs a fixed line.
 */
package com.rennolio.itaxer.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

/**
 * 发what 0让handler关闭加载框，再提示网络错误
 */
class CancelErrorListener implements ErrorListener {

	final TaxchatFragment fragment;

	CancelErrorListener(TaxchatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.handler.sendEmptyMessage(0);
		// Reaches the application context through getActivity, so the fragment has to be attached
		// when the error arrives.
		DialogUtils.showNetworkErrorToast(fragment.getActivity().getApplicationContext(), error);
		LogUtil.log("ysyc", "error");
	}
}
