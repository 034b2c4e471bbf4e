package com.rennolio.itaxer.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link navigation inside the law page and tells the handler when a page has loaded.
 */
class DetailWebViewClient extends WebViewClient {

	final LawsAndRegulationsDetailsActivity activity;

	DetailWebViewClient(LawsAndRegulationsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the link in the same view and returning true keeps every link inside this
		// WebView.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// This fires for every finished page, including pages reached through followed links.
		activity.handler.sendEmptyMessage(1);
	}
}
