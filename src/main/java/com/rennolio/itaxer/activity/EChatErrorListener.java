/*
 * Error callback for both text and file questions of the consultation page: it closes the
 * progressDialog currently in the activity's shared field and shows the network error toast.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

/**
 * 关闭加载框并提示网络错误
 */
class EChatErrorListener implements Response.ErrorListener {

	final EChatOnlineActivity activity;

	EChatErrorListener(EChatOnlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc", "error");
		DialogUtils.dismissDialog(activity.progressDialog);
		DialogUtils.showNetworkErrorToast(activity, error);
	}
}
