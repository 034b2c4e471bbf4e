package com.rennolio.itaxer.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the popup outside its controls closes it; returning false lets the touch go on.
 */
class VerifyPopupTouchListener implements View.OnTouchListener {

	final DeclarationDetailsMainActivity activity;

	VerifyPopupTouchListener(DeclarationDetailsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Every touch event closes the popup, down or move alike, and the view still receives the
		// event.
		activity.verifyPopup.dismiss();
		return false;
	}
}
