package com.rennolio.itaxer.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link navigation inside the declaration browser's WebView.
 */
class BrowserWebViewClient extends WebViewClient {

	final Activity activity;

	BrowserWebViewClient(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Returning true tells the WebView the app handled the link; loading it into the same view
	 * keeps the user inside the browser.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
