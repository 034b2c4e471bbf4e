package com.rennolio.itaxer.util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Adds the second layout under the first one: a tap on the first layout asks the callback to
 * retry, and the owner calls addLayout when the retry has finished.
 */
public class LayoutAdder implements View.OnClickListener {

	private final LinearLayout firstLayout;
	private final LinearLayout secondLayout;
	private final Context context;
	private TimerCallback callback;

	public LayoutAdder(LinearLayout firstLayout, LinearLayout secondLayout, Context context) {
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.context = context;
		// The second layout starts hidden and is shown only by addLayout.
		secondLayout.setVisibility(View.GONE);
		firstLayout.setOnClickListener(this);
	}

	public void setCallback(TimerCallback callback) {
		this.callback = callback;
	}

	public void addLayout() {
		secondLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// setCallback must run before the first tap; otherwise this throws a NullPointerException.
		callback.onRetry();
	}
}
