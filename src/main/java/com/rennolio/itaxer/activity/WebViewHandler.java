package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.util.DialogUtils;

/**
 * what 1: the page has loaded; 0: a load failed. Either closes the loading dialog.
 */
class WebViewHandler extends Handler {
	final SaasAeticleWebViewActivity activity;

	WebViewHandler(SaasAeticleWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// what is never checked, so a message of either kind closes the dialog.
		DialogUtils.dismissDialog(activity.progressDialog);
	}
}
