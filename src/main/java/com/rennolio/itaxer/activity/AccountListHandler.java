/*
 * Runs each message from the account list listeners on the handler's thread: the progress dialog
 * is always dismissed, and the adapter is built only for what 1, which AccountListListener sends
 * after a successful parse.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.util.DialogUtils;

/**
 * 关闭加载框；what为1时显示账号列表
 */
class AccountListHandler extends Handler {

	final TaxchatAccountListActivity activity;

	AccountListHandler(TaxchatAccountListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(activity.progressDialog);
		if (msg.what == 1) {
			activity.setupAdapter();
		}
	}
}
