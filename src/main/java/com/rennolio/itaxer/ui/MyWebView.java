package com.rennolio.itaxer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView used by the browser screens, declared in their layouts.
 */
public class MyWebView extends WebView {

	public MyWebView(Context context) {
		super(context);
	}

	/**
	 * This is the constructor that layout inflation calls.
	 */
	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
