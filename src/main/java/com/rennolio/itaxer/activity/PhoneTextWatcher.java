package com.rennolio.itaxer.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the verification code field and enables its button only while a code is typed.
 */
class PhoneTextWatcher implements TextWatcher {

	/**
	 * Read from the activity at construction, so that button must already be assigned.
	 */
	final View button;

	PhoneTextWatcher(PaymentSureActivity activity) {
		button = activity.sendCodeButton;
	}

	PhoneTextWatcher(UserCenterLoginActivity activity) {
		button = activity.submitButton;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Whitespace alone leaves the button disabled.
		button.setEnabled(s.toString().trim().length() > 0);
	}
}
