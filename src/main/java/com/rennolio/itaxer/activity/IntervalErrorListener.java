/*
 * Error path of the bookable-days request: it logs, closes the progress dialog so the page is not
 * left blocked, and shows the Volley error as a network toast.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

//网络请求失败监听器
class IntervalErrorListener implements Response.ErrorListener {
	final OrderTaxItemsContentActivity activity;

	IntervalErrorListener(OrderTaxItemsContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		DialogUtils.dismissDialog(activity.progressDialog);
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
	}
}
