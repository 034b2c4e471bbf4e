package com.rennolio.itaxer.activity;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * Bridge a declaration page reaches as "phone".
 */
final class PhoneJsInterface {

	final Activity activity;

	PhoneJsInterface(Activity activity) {
		this.activity = activity;
	}

	/** 页面结束时关闭当前界面 */
	@JavascriptInterface
	public void close() {
		// This is the only method the page can call. Only @JavascriptInterface methods are exposed
		// to JavaScript.
		activity.finish();
	}
}
