package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.R;

/**
 * Shows the seconds left on the send-code button; at 0 the button is enabled again and the timer
 * is cancelled.
 */
class ResetPasswordCountdownHandler extends Handler {

	final UserCenterResetPasswordActivity activity;

	ResetPasswordCountdownHandler(UserCenterResetPasswordActivity activity) {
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
