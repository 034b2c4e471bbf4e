package com.rennolio.itaxer.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * A changed invoice code must be looked up again; the clear icon shows while code or number holds
 * text.
 */
class InputTextWatcher implements TextWatcher {

	final InputValidateFragment fragment;

	InputTextWatcher(InputValidateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only an edit of the code field resets the lookup step and shows the query icon; edits of
		// other watched fields leave the step as it is.
		if (s == fragment.invoiceCodeInput.getText()) {
			fragment.lookupStep = 0;
			fragment.leftIcon.setVisibility(View.VISIBLE);
		}
		// The clear icon hides only when both the code and the number are empty.
		boolean empty = fragment.invoiceCodeInput.length() == 0 && fragment.invoiceNoInput.length() == 0;
		fragment.rightIcon.setVisibility(empty ? View.GONE : View.VISIBLE);
	}
}
