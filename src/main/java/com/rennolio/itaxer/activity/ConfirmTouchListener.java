package com.rennolio.itaxer.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the popup outside its controls closes it; returning false lets the touch go on.
 */
class ConfirmTouchListener implements View.OnTouchListener {

	final PaymentSureActivity activity;

	ConfirmTouchListener(PaymentSureActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Any touch reaching this view closes the popup.
		activity.popupWindow.dismiss();
		return false;
	}

}
