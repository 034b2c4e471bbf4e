package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.R;

/**
 * what 1: the payment went through, the confirm popup shows; what 2: a countdown tick of the
 * send-code button (arg1 seconds left).
 */
class SureHandler extends Handler {

	final PaymentSureActivity activity;

	SureHandler(PaymentSureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.showConfirmDialog();
		} else if (msg.what == 2) {
			// arg1 is the seconds left; 0 or below restores the button.
			if (msg.arg1 > 0) {
				// Each tick disables the button again, so it cannot be pressed during the
				// countdown.
				activity.sendCodeView.setEnabled(false);
				activity.sendCodeView.setText(msg.arg1 + "s重新获取");
			} else {
				activity.sendCodeView.setEnabled(true);
				activity.sendCodeView.setText("获取验证码");
				activity.sendCodeView.setBackgroundResource(R.drawable.bg_red_corner);
				// Cancelling stops further ticks once the countdown is over.
				activity.countdownTimer.cancel();
			}
		}
	}

}
