/*
 * Reloads the message page through reloadMessages when the empty state is tapped.
 */
package com.rennolio.itaxer.ui;

import android.view.View;

/**
 * 点击重试，重新加载消息
 */
class RetryClickListener implements View.OnClickListener {

	final MessageFragment fragment;

	RetryClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.reloadMessages();
	}
}
