package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.R;

/**
 * Countdown of the send-code button: shows the seconds left and posts the next second to itself;
 * at 0 the button is enabled again.
 */
class RegisterCountdownHandler extends Handler {

	final UserCenterRegisterActivity activity;

	RegisterCountdownHandler(UserCenterRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 0 or below ends the chain, because nothing more is posted from this branch.
		if (msg.what > 0) {
			activity.getCodeButton.setText(msg.what + "");
			// Each tick posts the next lower count one second later, so sending 100 runs 100 ticks
			// down to 0.
			sendEmptyMessageDelayed(msg.what - 1, 1000);
		} else {
			activity.getCodeButton.setEnabled(true);
			activity.getCodeButton.setText("");
			activity.getCodeButton.setBackgroundResource(R.drawable.bg_login_next);
		}
	}
}
