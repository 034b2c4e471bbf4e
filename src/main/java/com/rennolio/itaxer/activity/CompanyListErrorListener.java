/*
 * Handles a failed notice list request. It logs, closes the progress dialog, ends the
 * pull-to-refresh state so the list can be pulled again, and shows a network error toast using the
 * activity as context.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

/**
 * 关闭加载框、结束刷新并提示网络错误
 */
class CompanyListErrorListener implements ErrorListener {

	final MessageCompanyListViewActivity activity;

	CompanyListErrorListener(MessageCompanyListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc", "error");
		DialogUtils.dismissDialog(activity.progressDialog);
		activity.pullToRefreshList.onRefreshComplete();
		DialogUtils.showNetworkErrorToast(activity, error);
	}
}
