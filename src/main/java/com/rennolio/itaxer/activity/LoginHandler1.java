/*
 * Receives the result message of the second login screen: what 1 calls loginSuccess, any other
 * value toasts the errorMessage that the reply listener set before posting 0.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.ToastUtil;

/**
 * Login result: 1 finishes the login, 0 shows the server's message.
 */
class LoginHandler1 extends Handler {

	final UserCenterLoginActivity1 activity;

	LoginHandler1(UserCenterLoginActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.loginSuccess();
		} else {
			ToastUtil.show(activity, activity.errorMessage, R.drawable.tips_error, 0);
		}
	}
}
