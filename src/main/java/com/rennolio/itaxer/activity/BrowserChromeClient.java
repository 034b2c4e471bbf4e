package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rennolio.itaxer.util.DialogUtils;

/**
 * Closes the loading dialog of a declaration browser once the page loads.
 */
class BrowserChromeClient extends WebChromeClient {

	/**
	 * Held until the page reports progress, so it can be closed from onProgressChanged.
	 */
	final ProgressDialog loadingDialog;

	BrowserChromeClient(ProgressDialog loadingDialog) {
		this.loadingDialog = loadingDialog;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Runs on every progress report, not only at 100, so the dialog closes at the first report
		// rather than at full load.
		DialogUtils.dismissDialog(loadingDialog);
	}
}
