package com.rennolio.itaxer.ui;

import android.text.TextUtils;
import android.view.View;

import com.rennolio.itaxer.R;

/**
 * Leaving the typed invoice code looks up its invoice types, once per code.
 */
class FocusChangeListener implements View.OnFocusChangeListener {

	final InputValidateFragment fragment;

	FocusChangeListener(InputValidateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		String code = fragment.invoiceCodeInput.getText().toString();
		// Runs when the serial number field loses focus, only while lookupStep is 0 and the
		// invoice code is not empty.
		if (!hasFocus && v.getId() == R.id.invoice_serial_num && fragment.lookupStep == 0
				&& !TextUtils.isEmpty(code)) {
			fragment.handleInvoiceCode(code);
		}
	}
}
