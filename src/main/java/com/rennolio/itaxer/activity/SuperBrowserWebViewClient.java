/*
 * Keeps link navigation inside SuperBrowserActivity's own WebView instead of passing URLs to
 * another app.
 */
package com.rennolio.itaxer.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SuperBrowserWebViewClient extends WebViewClient {

	final SuperBrowserActivity activity;

	SuperBrowserWebViewClient(SuperBrowserActivity activity) {
		this.activity = activity;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.webView.loadUrl(url);
		// After loading the URL itself, it returns true to tell the WebView the navigation has
		// been handled.
		return true;
	}
}
