/*
 * Handler of the help article page: message 1 sets the favourite label from the activity's flag,
 * and other messages are ignored.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

/**
 * what 1 shows whether the article is collected.
 */
class HelperHandler extends Handler {
	final HelperWebViewActivity activity;

	HelperHandler(HelperWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.favoriteLabel.setText(activity.flag ? "已收藏" : "收藏");
		}
	}
}
