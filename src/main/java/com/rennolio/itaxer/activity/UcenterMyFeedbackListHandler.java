package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the loaded private messages on the main thread; the pull indicator is reset for every
 * message.
 */
class UcenterMyFeedbackListHandler extends Handler {

	final UcenterMyFeedbackListActivity activity;

	UcenterMyFeedbackListHandler(UcenterMyFeedbackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.refreshList.onRefreshComplete();
		if (msg.what == 1) {
			activity.updateList();
		}
	}
}
