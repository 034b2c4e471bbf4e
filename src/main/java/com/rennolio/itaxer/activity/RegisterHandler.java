package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.R;

/**
 * Countdown of the send-code button: 1 to 100 show the seconds left, 0 enables the button again
 * and cancels the timer.
 */
class RegisterHandler extends Handler {

	final UserCenterLoginActivity activity;

	RegisterHandler(UserCenterLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Anything outside 1 to 100, including 0, restores the button.
		if (msg.what > 0 && msg.what <= 100) {
			activity.getCodeButton.setText(msg.what + "");
		} else {
			activity.getCodeButton.setEnabled(true);
			activity.getCodeButton.setText("");
			activity.getCodeButton.setBackgroundResource(R.drawable.bg_login_next);
			// Cancelling here stops later ticks from relabelling the enabled button.
			activity.countdownTimer.cancel();
		}
	}
}
