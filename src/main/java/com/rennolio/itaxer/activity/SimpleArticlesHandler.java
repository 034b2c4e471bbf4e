package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rennolio.itaxer.util.DialogUtils;

/**
 * what 1 shows the loaded articles; every message closes the dialog and ends the pull.
 */
class SimpleArticlesHandler extends Handler {

	final SaasArticlesSimpleActivity activity;

	SimpleArticlesHandler(SaasArticlesSimpleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(activity.progressDialog);
		// The pull is ended for every message, failures included, so the spinner never stays.
		activity.refreshList.onRefreshComplete();
		if (msg.what == 1) {
			activity.updateList(1);
		}
		// Also runs after a failed load, so an empty list shows the empty view.
		activity.emptyView.setVisibility(activity.articles.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
