package com.rennolio.itaxer.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed taxpayer name and identifier in pendingName and pendingValue.
 */
class TaxerTextWatcher implements TextWatcher {

	final UserCenterBoundTaxerActivity activity;

	TaxerTextWatcher(UserCenterBoundTaxerActivity activity) {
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
		activity.pendingName = activity.taxPersonInput.getText().toString().trim();
		activity.pendingValue = activity.recognitionInput.getText().toString().trim();
	}
}
