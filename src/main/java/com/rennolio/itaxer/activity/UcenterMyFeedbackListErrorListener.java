package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class UcenterMyFeedbackListErrorListener implements Response.ErrorListener {

	final UcenterMyFeedbackListActivity activity;

	UcenterMyFeedbackListErrorListener(UcenterMyFeedbackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		DialogUtils.dismissDialog(activity.progressDialog);
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
		activity.refreshList.onRefreshComplete();
	}
}
