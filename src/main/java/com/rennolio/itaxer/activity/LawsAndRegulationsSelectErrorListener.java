/*
 * Handles a failed request from the laws filter screen: it hides the filter layout and category
 * grid, shows the scroll view, closes the progress dialog and reports the network error as a
 * toast.
 */
package com.rennolio.itaxer.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class LawsAndRegulationsSelectErrorListener implements Response.ErrorListener {

	
	final LawsAndRegulationsSelectActivity activity;
	
	LawsAndRegulationsSelectErrorListener(LawsAndRegulationsSelectActivity activity){
		this.activity = activity;
	}

	
	@Override
	public void onErrorResponse(VolleyError error) {
		// Does not check requestStep, so a failure in either the category or the city request
		// produces the same screen.
		activity.filterLayout.setVisibility(View.GONE);
		activity.categoryGrid.setVisibility(View.GONE);
		LogUtil.log("acme map", "error");
		activity.scrollView.setVisibility(View.VISIBLE);
		DialogUtils.dismissDialog(activity.progressDialog);
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
	}

	
}
