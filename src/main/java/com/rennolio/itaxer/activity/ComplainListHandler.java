package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Shows a loaded page of complaints on the main thread; the pull indicator is reset for every
 * message.
 */
class ComplainListHandler extends Handler {

	final UserCenterComplainListActivity activity;

	ComplainListHandler(UserCenterComplainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.refreshListView.onRefreshComplete();
		// Any other message code only ends the pull, leaving the list as it is.
		if (msg.what == 1) {
			activity.updateList();
		}
	}
}
