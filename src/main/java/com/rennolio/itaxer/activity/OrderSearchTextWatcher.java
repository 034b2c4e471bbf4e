/*
 * Hands the trimmed search text to the dialog's filter after each edit; the two earlier callbacks
 * are left empty.
 */
package com.rennolio.itaxer.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the search dialog's list as the user types.
 */
class OrderSearchTextWatcher implements TextWatcher {
	final OrderSearchDialogActivity activity;

	OrderSearchTextWatcher(OrderSearchDialogActivity activity) {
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
		// afterTextChanged runs once the edit is final, so the filter always sees the full text;
		// trimming turns "  ab " into "ab", and text that is only spaces into the empty string.
		activity.filter(s.toString().trim());
	}
}
