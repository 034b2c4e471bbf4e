/*
 * Handles a failed complaint-list request: it logs, closes the progress dialog, shows a
 * network-error toast and completes the pull-to-refresh so the header returns to rest; the already
 * loaded complaints are left unchanged.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class ListErrorListener3 implements ErrorListener {

	final UserCenterComplainListActivity activity;

	ListErrorListener3(UserCenterComplainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		DialogUtils.dismissDialog(activity.progressDialog);
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
		activity.refreshListView.onRefreshComplete();
	}
}
