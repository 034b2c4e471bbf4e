/*
 * Runs the countdown display. Each count from 1 to 100 is written on the get-code button, and any
 * other value, such as the final 0, resets the button and stops the timer.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.R;

/**
 * 消息处理类
 */
class BoundCountdownHandler extends Handler {

	/**
	 * 外部类实例
	 */
	final UserCenterSetBoundActivity activity;

	/**
	 * 构造函数
	 *
	 * @param activity
	 */
	BoundCountdownHandler(UserCenterSetBoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what > 0 && msg.what <= 100) {
			activity.getCodeView.setText(msg.what + "");
		} else {
			activity.getCodeView.setEnabled(true);
			activity.getCodeView.setText("");
			activity.getCodeView.setBackgroundResource(R.drawable.bg_login_next);
			activity.countdownTimer.cancel();
		}
	}
}
