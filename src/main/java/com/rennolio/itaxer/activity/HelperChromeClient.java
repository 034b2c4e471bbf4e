/*
 * Progress callback for the help article web view: it passes each update to the base class and
 * closes the activity's progress dialog only when loading reaches 100.
 */
package com.rennolio.itaxer.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rennolio.itaxer.util.DialogUtils;

/**
 * Closes the loading dialog once the page has loaded.
 */
class HelperChromeClient extends WebChromeClient {
	final HelperWebViewActivity activity;

	HelperChromeClient(HelperWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100) {
			DialogUtils.dismissDialog(activity.progressDialog);
		}
	}
}
