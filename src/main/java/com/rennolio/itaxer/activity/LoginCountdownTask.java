package com.rennolio.itaxer.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * 倒计时任务类: posts 100, 99, ... 0 to the login screen's registerHandler, one per tick.
 */
class LoginCountdownTask extends TimerTask {

	int count = 100;

	final UserCenterLoginActivity activity;

	LoginCountdownTask(UserCenterLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		// Post-decrement: the first tick sends 100. Counting goes below 0 unless the timer is
		// cancelled.
		message.what = count--;
		activity.registerHandler.sendMessage(message);
	}
}
