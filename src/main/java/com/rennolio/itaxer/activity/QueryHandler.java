package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.util.DialogUtils;

/**
 * Ends the refresh for every message; what 1 also shows the loaded list.
 */
class QueryHandler extends Handler {

	final DeclarationQueryActivity activity;

	QueryHandler(DeclarationQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Runs for every message, so the spinner and the loading dialog always end.
		DialogUtils.dismissDialog(activity.progressDialog);
		activity.refreshListView.onRefreshComplete();
		if (msg.what == 1) {
			activity.refreshAdapter();
		}
	}
}
