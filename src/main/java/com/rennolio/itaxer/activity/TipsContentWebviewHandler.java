package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.util.DialogUtils;

/**
 * what 1: the tip page has loaded, so the loading dialog closes.
 */
class TipsContentWebviewHandler extends Handler {
	final TipsContentWebviewActivity activity;

	TipsContentWebviewHandler(TipsContentWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			DialogUtils.dismissDialog(activity.progressDialog);
		}
	}
}
