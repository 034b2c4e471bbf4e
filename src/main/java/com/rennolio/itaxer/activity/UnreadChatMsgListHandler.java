package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.util.DialogUtils;

/**
 * 关闭加载框；what为1时显示会话列表
 */
class UnreadChatMsgListHandler extends Handler {

	final UnreadChatMsgListActivity activity;

	UnreadChatMsgListHandler(UnreadChatMsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(activity.progressDialog);
		if (msg.what == 1) {
			activity.initAdapter();
		}
	}
}
