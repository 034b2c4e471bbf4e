/*
 * Serves two roles chosen by type: type 2 opens a date picker and writes the picked date to
 * fragment.invoiceDate and the date input, while any other type dispatches on the clicked view's
 * id.
 */
package com.rennolio.itaxer.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.rennolio.itaxer.R;

import java.util.Calendar;

/**
 * Type 1: the icons of the invoice code, query (left) and clear (right); type 2: picks the invoice
 * date.
 */
class PickerClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

	final InputValidateFragment fragment;
	final int type;

	PickerClickListener(InputValidateFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		if (type == 2) {
			// The picker opens on the current date.
			Calendar c = Calendar.getInstance();
			new DatePickerDialog(fragment.getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH)).show();
		} else if (v.getId() == R.id.scan_icon) {
			// The code is passed untrimmed, exactly as typed.
			fragment.handleInvoiceCode(fragment.invoiceCodeInput.getText().toString());
		} else if (v.getId() == R.id.eraser_icon) {
			// Clearing the code input also makes InputTextWatcher reset the lookup step, and once
			// both inputs are empty it hides the clear icon.
			fragment.invoiceCodeInput.setText("");
			fragment.invoiceNoInput.setText("");
		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// DatePicker months are zero-based, so month 0 is written as 01; the year is padded to
		// four digits and month and day to two, giving the yyyy-MM-dd form.
		fragment.invoiceDate = String.format("%04d-%02d-%02d", year, month + 1, day);
		fragment.dateInput.setText(fragment.invoiceDate);
	}
}
