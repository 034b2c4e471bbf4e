/*
 * Watches page loading in SaasAeticleWebViewActivity and posts message 1 to its handler when the
 * reported progress reaches 100.
 */
package com.rennolio.itaxer.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Tells the handler when the page has loaded.
 */
class ArticleWebChromeClient extends WebChromeClient {
	final SaasAeticleWebViewActivity activity;

	ArticleWebChromeClient(SaasAeticleWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100) {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
