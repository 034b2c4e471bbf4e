/*
 * On a failed service point request, logs the error, shows a network error toast and sends the
 * fragment's handler a message with what 0, the value that does not ask for a list refresh.
 */
package com.rennolio.itaxer.ui;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

/**
 * 服务点请求失败：提示网络错误，通知Handler结束加载。
 */
class MapPointsErrorListener implements Response.ErrorListener {
	final PositionFragment fragment;

	MapPointsErrorListener(PositionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		DialogUtils.showNetworkErrorToast(fragment.getActivity().getApplicationContext(), error);
		Message msg = new Message();
		msg.what = 0;
		fragment.handler.sendMessage(msg);
	}
}
