/*
 * Handles a failed KnowledgeListActivity request: it ends the pull animation, steps pageNumber
 * back by one when it is above 1, and shows the network error as a toast.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class KnowledgeErrorListener implements Response.ErrorListener {
	final KnowledgeListActivity activity;

	KnowledgeErrorListener(KnowledgeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc", "error");
		activity.refreshListView.onRefreshComplete();
		// a failed next page is asked for again by the next pull
		if (activity.pageNumber > 1) {
			activity.pageNumber--;
		}
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
	}
}
