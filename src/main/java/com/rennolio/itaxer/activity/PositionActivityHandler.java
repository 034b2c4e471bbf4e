/*
 * Main-thread handler for the position screen: every message closes the loading dialog, and only
 * what == 1, posted after a successful parse, shows the list.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.util.DialogUtils;

/**
 *
 * @project itaxer 监听类（定位界面Handler）
 */
class PositionActivityHandler extends Handler {
	final PositionActivity activity;

	PositionActivityHandler(PositionActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(activity.progressDialog);
		if (msg.what == 1) {// 加载成功标志
			activity.showList();
		}
	}

}
