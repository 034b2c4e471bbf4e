/*
 * On a failed message list request, logs the error, switches the page to the empty state and then
 * shows a network error toast built from the Volley error.
 */
package com.rennolio.itaxer.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

/**
 * 加载失败时显示可点击重试的空页
 */
class MessagesErrorListener implements Response.ErrorListener {

	final MessageFragment fragment;

	MessagesErrorListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc", "error");
		fragment.showEmptyState();
		DialogUtils.showNetworkErrorToast(fragment.getActivity().getApplicationContext(), error);
	}
}
