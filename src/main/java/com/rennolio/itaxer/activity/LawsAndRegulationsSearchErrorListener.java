/*
 * Handles a failed laws search request: it closes the progress dialog, shows a network-error toast
 * built from the Volley error and ends the list's refresh state.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class LawsAndRegulationsSearchErrorListener implements Response.ErrorListener{
	
	final LawsAndRegulationsSearchActivity activity;
	
	LawsAndRegulationsSearchErrorListener(LawsAndRegulationsSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("acme map", "error");
		DialogUtils.dismissDialog(activity.progressDialog);
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
		// Without this call the pull-to-refresh list would keep showing its refreshing state after
		// the error.
		activity.pullToRefreshList.onRefreshComplete();
	}
}
