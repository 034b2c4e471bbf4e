/*
 * Receives the outcome of loading the followed accounts; the dialog is closed for any message, so
 * a failure still ends the loading.
 */
package com.rennolio.itaxer.ui;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.util.DialogUtils;

/**
 * 关闭加载框；what为1时刷新关注列表
 */
class TaxchatHandler extends Handler {

	final TaxchatFragment fragment;

	TaxchatHandler(TaxchatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(fragment.progressDialog);
		if (msg.what == 1) {
			fragment.refreshView();
		}
	}
}
