/*
 * JavaScript bridge for the article page. Its openImage can be called from page script and starts
 * ShowWebImageActivity with the tapped image string in the "image" extra. It starts the activity
 * through the context given at construction, not through the activity field.
 */
package com.rennolio.itaxer.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * "imagelistner" of the article page: a tapped image opens full screen.
 */
class ImageJsBridge {

	private final Context context;
	final HelperWebViewActivity activity;

	ImageJsBridge(Context context, HelperWebViewActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@JavascriptInterface
	public void openImage(String img) {
		Intent intent = new Intent(context, ShowWebImageActivity.class);
		intent.putExtra("image", img);
		context.startActivity(intent);
	}
}
