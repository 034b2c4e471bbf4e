/*
 * When a page finishes loading, runs a script in it that gives every img element a click handler
 * passing that image's src to the page's webViewImageListener object.
 */
package com.rennolio.itaxer.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hooks the notice's images to "webViewImageListener" once the content has loaded.
 */
class ContentWebViewClient extends WebViewClient {
	final MessageCompanyContentActivity activity;

	ContentWebViewClient(MessageCompanyContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Runs once per finished page, so images added to the page later get no handler.
		view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()  "
				+ "    {  window.webViewImageListener.openImage(this.src);  }  }})()");
	}
}
