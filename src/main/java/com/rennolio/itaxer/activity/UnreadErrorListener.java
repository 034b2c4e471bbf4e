package com.rennolio.itaxer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class UnreadErrorListener implements ErrorListener {

	final HelperUnreadMessageActivity activity;

	UnreadErrorListener(HelperUnreadMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc", "error");
		DialogUtils.dismissDialog(activity.loadingDialog);
		activity.refreshView.onRefreshComplete();
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
	}
}
