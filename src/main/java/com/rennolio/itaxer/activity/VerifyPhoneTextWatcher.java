/*
 * Keeps the activity's verify button enabled only while the code field holds a character other
 * than whitespace; text of only spaces trims to length 0 and disables it. Only afterTextChanged
 * acts.
 */
package com.rennolio.itaxer.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The verify button works only while a code is typed.
 */
class VerifyPhoneTextWatcher implements TextWatcher {

	final DeclarationDetailsMainActivity activity;

	VerifyPhoneTextWatcher(DeclarationDetailsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.verifyLayout.setEnabled(s.toString().trim().length() > 0);
	}
}
