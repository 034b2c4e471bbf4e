/*
 * When a push message broadcast arrives, refreshes the message list and the home screen's unread
 * count through the static instance fields of those two fragments.
 */
package com.rennolio.itaxer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rennolio.itaxer.ui.HomeFragment;
import com.rennolio.itaxer.ui.MessageFragment;

/**
 * 收到推送消息的广播后刷新消息列表和未读数
 */
class MsgReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The screens are refreshed only when they have been created.
		if (MessageFragment.instance != null) {
			MessageFragment.instance.reloadMessages();
		}
		if (HomeFragment.instance != null) {
			// The two refreshes are checked separately, so a missing message screen does not stop
			// the unread count update.
			HomeFragment.instance.refreshUnread();
		}
	}
}
