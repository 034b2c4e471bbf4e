package com.rennolio.itaxer.activity;

import android.view.View;

/**
 * Confirms the paid notice: back to the payment screen, which shows the payment log.
 */
class ConfirmClickListener implements View.OnClickListener {

	final PaymentSureActivity activity;

	ConfirmClickListener(PaymentSureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The popup is closed before the activity finishes, so its window does not outlive the
		// activity.
		activity.popupWindow.dismiss();
		// PaymentActivity.instance must still exist; message 1 tells it to refresh.
		PaymentActivity.instance.handler.sendEmptyMessage(1);
		activity.finishWithAnimation();
	}

}
