/*
 * Posts a falling count, starting at 100, to the reset-password activity's handler once per timer
 * run.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * 倒计时任务类
 */
class ResetPasswordCountdownTask extends TimerTask {

	/**
	 * 初始倒计时
	 */
	int count = 100;

	/**
	 * 外部类实例
	 */
	final ResetPasswordResponseListener owner;

	/**
	 * 构造函数
	 *
	 * @param luncherActivity
	 */
	ResetPasswordCountdownTask(ResetPasswordResponseListener luncherActivity) {
		owner = luncherActivity;
	}

	@Override
	public void run() {
		Message message = new Message();
		// The value is sent before it is decremented, so the runs send 100, 99, and so on down.
		message.what = count--;
		owner.activity.handler.sendMessage(message);
	}

}
