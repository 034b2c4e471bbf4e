/*
 * Failure path for the article list request: logs it, closes the progress dialog, ends the
 * pull-to-refresh animation so the list can be pulled again, and shows a network error toast.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class ArticlesErrorListener implements ErrorListener {

	final SaasArticlesActivity activity;

	ArticlesErrorListener(SaasArticlesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc", "error");
		DialogUtils.dismissDialog(activity.progressDialog);
		activity.refreshList.onRefreshComplete();
		DialogUtils.showNetworkErrorToast(activity, error);
	}
}
