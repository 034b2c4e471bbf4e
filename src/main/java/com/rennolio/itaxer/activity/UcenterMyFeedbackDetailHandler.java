package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Fills the detail screen once the message has been loaded.
 */
class UcenterMyFeedbackDetailHandler extends Handler {

	final UcenterMyFeedbackDetailActivity activity;

	UcenterMyFeedbackDetailHandler(UcenterMyFeedbackDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && activity.feedback != null) {
			activity.showFeedback();
		}
	}
}
