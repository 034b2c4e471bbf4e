package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

/**
 * 发what 0让handler关闭加载框，再提示网络错误
 */
class UnreadChatMsgListErrorListener implements Response.ErrorListener {

	final UnreadChatMsgListActivity activity;

	UnreadChatMsgListErrorListener(UnreadChatMsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.handler.sendEmptyMessage(0);
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
		LogUtil.log("ysyc", "error");
	}
}
