/*
 * Posts a falling count, starting at 100, to the owning activity's handler on each timer run.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 *  倒计时任务类
 */

class BindCountdownTask extends TimerTask {

	/**
	 * 初始倒计时
	 */
	int count = 100;

	/**
	 * 外部类实例
	 */
	final BindResponseListener2 owner;

	/**
	 * 构造函数
	 *
	 * @param luncherActivity
	 */
	BindCountdownTask(BindResponseListener2 luncherActivity) {
		owner = luncherActivity;
	}

	@Override
	public void run() {
		Message message = new Message();
		// The post-decrement sends the current value first, so runs send 100, 99, and so on down
		// to 1, then 0, which ends the countdown.
		message.what = count--;
		owner.activity.handler.sendMessage(message);
	}

}
