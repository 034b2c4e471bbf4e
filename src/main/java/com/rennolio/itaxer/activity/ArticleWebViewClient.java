package com.rennolio.itaxer.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the web view and hooks the page's images once it has loaded.
 */
class ArticleWebViewClient extends WebViewClient {
	final SaasAeticleWebViewActivity activity;

	ArticleWebViewClient(SaasAeticleWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the url here and returning true keeps every link inside this view.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.injectImageClickJs();
		// Set after injection, so it is true only once a page has finished and been hooked.
		activity.jsInjected = true;
	}
}
