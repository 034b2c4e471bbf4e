package com.rennolio.itaxer.activity;

import android.view.View;

/**
 * The button of the detail panel goes back.
 */
class DetailBackListener implements View.OnClickListener {

	final PaymentDetailsActivity activity;

	DetailBackListener(PaymentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithAnimation();
	}

}
