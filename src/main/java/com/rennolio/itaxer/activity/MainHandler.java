/*
 * Applies the detail screen's background results to its views: filling the details, driving the
 * get-code button countdown, and handing off to the declaration browser after a re-declare.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.R;

/**
 * what 3: detail loaded; what 1: countdown tick of the get-code button (arg1 seconds left);
 * what 2: re-declare accepted, the declaration form opens to declare again.
 */
class MainHandler extends Handler {

	final DeclarationDetailsMainActivity activity;

	MainHandler(DeclarationDetailsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 3) {
			activity.fillDetails();
		} else if (msg.what == 1) {
			// Example: arg1 30 keeps the button disabled with a 30-second label; arg1 0 or below
			// restores the button and its background and cancels countdownTimer so no further
			// ticks arrive.
			if (msg.arg1 > 0) {
				activity.getCodeButton.setEnabled(false);
				activity.getCodeButton.setText(msg.arg1 + "s重新获取");
			} else {
				activity.getCodeButton.setEnabled(true);
				activity.getCodeButton.setText("获取验证码");
				activity.getCodeButton.setBackgroundResource(R.drawable.verify_button_shape2);
				activity.countdownTimer.cancel();
			}
		} else if (msg.what == 2) {
			Intent intent = new Intent(activity, DeclarationBrowserActivity.class);
			// The browser gets the taxpayer and the same period bounds that LoadDetailDataThread
			// sent with the re-declare request.
			intent.putExtra("identifier", activity.taxerNumber);
			intent.putExtra("sbqs", activity.beginDate);
			intent.putExtra("sbqz", activity.endDate);
			intent.putExtra("tag", "1");
			activity.startActivity(intent);
			activity.applyEnterAnimation();
			activity.finishWithAnimation();
		}
	}
}
