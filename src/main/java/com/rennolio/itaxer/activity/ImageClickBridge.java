package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * "webViewImageListener" of the notice page: a tapped image opens full screen.
 */
class ImageClickBridge {
	final MessageCompanyContentActivity activity;

	ImageClickBridge(MessageCompanyContentActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void openImage(String img) {
		// Called from page JavaScript on the WebView's bridge thread. img is passed on unchanged
		// as "image".
		Intent intent = new Intent(activity, ShowWebImageActivity.class);
		intent.putExtra("image", img);
		activity.startActivity(intent);
	}
}
