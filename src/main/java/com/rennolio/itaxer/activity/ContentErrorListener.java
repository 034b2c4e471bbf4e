/*
 * Shared error listener for the help content and company notice screens. Each constructor captures
 * that activity's dialog and pull view when it runs. A dialog assigned to the activity after this
 * listener was built is therefore never dismissed by it.
 */
package com.rennolio.itaxer.activity;

import android.app.Activity;
import android.app.ProgressDialog;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

/**
 * Error listener of the content screens (help category content, company notice): closes the
 * dialog, ends the pull and shows the network error.
 */
class ContentErrorListener implements ErrorListener {

	final Activity activity;
	private final ProgressDialog dialog;
	private final PullToRefreshListView refreshView;

	ContentErrorListener(HelperTypeContentActivity activity) {
		this.activity = activity;
		this.dialog = activity.loadingDialog;
		this.refreshView = activity.refreshView;
	}

	ContentErrorListener(MessageCompanyContentActivity activity) {
		this.activity = activity;
		this.dialog = activity.progressDialog;
		// The notice screen has no pull list, so refreshView stays null and onErrorResponse skips
		// onRefreshComplete.
		this.refreshView = null;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc", "error");
		DialogUtils.dismissDialog(dialog);
		if (refreshView != null) {
			refreshView.onRefreshComplete();
		}
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
	}
}
