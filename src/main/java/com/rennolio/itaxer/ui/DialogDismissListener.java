/*
 * Dialog button handler that just dismisses its dialog and changes nothing in the fragment.
 */
package com.rennolio.itaxer.ui;

import android.content.DialogInterface;

/**
 * 只关闭对话框
 */
class DialogDismissListener implements DialogInterface.OnClickListener {

	final TaxchatFragment fragment;

	DialogDismissListener(TaxchatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
