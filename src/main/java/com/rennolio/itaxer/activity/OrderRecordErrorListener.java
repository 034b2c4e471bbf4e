/*
 * Volley error callback for order list loads. Besides closing the progress dialog and toasting, it
 * ends the pull-to-refresh state so the list can be pulled again.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

//网络请求失败监听器
class OrderRecordErrorListener implements Response.ErrorListener {
	final OrderRecordActivity activity;

	OrderRecordErrorListener(OrderRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		DialogUtils.dismissDialog(activity.progressDialog);
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
		activity.refreshView.onRefreshComplete();
		// a failed next page is asked for again by the next pull
		if (activity.loadMode == 2) {
			// The status thread sets loadMode 2 only for type 3 requests; other modes leave
			// pageNumber as it is.
			activity.pageNumber--;
		}
	}
}
