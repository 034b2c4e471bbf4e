/*
 * Dismisses the dialog first and then finishes the browser activity; the button index is not
 * checked, so any button given this listener discards.
 */
package com.rennolio.itaxer.activity;

import android.content.DialogInterface;

/**
 * Discards the declaration: closes the form.
 */
class DiscardConfirmListener implements DialogInterface.OnClickListener {

	final DeclarationBrowserActivity activity;

	DiscardConfirmListener(DeclarationBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
