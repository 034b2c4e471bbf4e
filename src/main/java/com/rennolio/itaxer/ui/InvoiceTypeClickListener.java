package com.rennolio.itaxer.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.List;

/**
 * Lets the user pick the invoice type among the types of the typed code; the picked type's inputs
 * are then shown.
 */
class InvoiceTypeClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

	final InputValidateFragment fragment;

	InvoiceTypeClickListener(InputValidateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		List<String> types = fragment.getInvoiceTypes();
		new AlertDialog.Builder(fragment.getActivity()).setTitle("发票类型")
				.setItems(types.toArray(new String[types.size()]), this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes invoiceList, so the dialog's items must come from that list, in the same
		// order.
		fragment.invoiceType = fragment.invoiceList.get(which).getInvoiceType();
		// The type code is the picked position as text, e.g. "1" for the second type.
		fragment.invoiceTypeCode = String.valueOf(which);
		fragment.showInvoiceItem(which);
		dialog.dismiss();
	}
}
