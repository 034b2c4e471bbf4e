/*
 * When the tax office list request fails, logs it, shows a network error toast and posts what 0 to
 * the activity's handler, the same message AppointListListener posts for a nonzero code.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

//网络请求失败监听器
class AppointErrorListener implements Response.ErrorListener {
	final AppointTaxActivity activity;

	AppointErrorListener(AppointTaxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
		activity.handler.sendEmptyMessage(0);
	}
}
