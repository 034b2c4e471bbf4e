/*
 * Receives the outcome of the service point load for PositionFragment.
 */
package com.rennolio.itaxer.ui;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.util.DialogUtils;

/**
 * 服务点列表Handler：关闭加载框，加载成功（what == 1）时刷新列表。
 */
class PositionHandler extends Handler {
	final PositionFragment fragment;

	PositionHandler(PositionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed for any message, so a failure with what 0 also ends the loading.
		DialogUtils.dismissDialog(fragment.progressDialog);
		if (msg.what == 1) {
			fragment.refreshList();
		}
	}
}
