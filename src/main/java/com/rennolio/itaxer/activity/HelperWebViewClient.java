package com.rennolio.itaxer.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the web view and hooks the page's images once it has loaded.
 */
class HelperWebViewClient extends WebViewClient {
	final HelperWebViewActivity activity;

	HelperWebViewClient(HelperWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the link here and returning true keeps navigation inside this view.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Runs after every finished page, including links followed inside the view.
		activity.injectImageClickHandler();
	}
}
