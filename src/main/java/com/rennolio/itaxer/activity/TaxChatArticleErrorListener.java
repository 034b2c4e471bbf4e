/*
 * On a failed tax-chat article request, logs, closes TaxChatArticleListActivity's loading dialog
 * and shows a network-error toast built from the Volley error.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class TaxChatArticleErrorListener implements ErrorListener {

	final TaxChatArticleListActivity activity;

	TaxChatArticleErrorListener(TaxChatArticleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc", "error");
		// No message is sent to the activity's handler here, so the list is not redrawn after a
		// failure.
		DialogUtils.dismissDialog(activity.loadingDialog);
		DialogUtils.showNetworkErrorToast(activity, error);
	}

}
