package com.rennolio.itaxer.activity;

import android.content.DialogInterface;

/**
 * Positive button of the record detail's confirm dialog: sends the chosen action.
 */
class OrderDetailConfirmListener implements DialogInterface.OnClickListener {
	final OrderRecordDetailActivity activity;

	OrderDetailConfirmListener(OrderRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes before sendAction shows its loading dialog. The action was set before
		// this dialog opened.
		dialog.dismiss();
		activity.sendAction();
	}
}
