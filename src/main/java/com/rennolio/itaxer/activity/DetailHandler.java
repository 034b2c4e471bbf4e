package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

/**
 * what 1: the law page has loaded, its images get their click bridge.
 */
class DetailHandler extends Handler {

	final LawsAndRegulationsDetailsActivity activity;

	DetailHandler(LawsAndRegulationsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// DetailWebViewClient sends this after every finished page, so the listeners are added
		// again for each page.
		if (msg.what == 1) {
			activity.injectImageClickListeners();
		}
	}
}
