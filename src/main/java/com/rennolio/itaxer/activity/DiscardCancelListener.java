/*
 * Dialog button handler that dismisses the dialog it came from and leaves the browser activity and
 * its form as they are, whichever button was pressed.
 */
package com.rennolio.itaxer.activity;

import android.content.DialogInterface;

/**
 * Keeps the declaration: only closes the dialog.
 */
class DiscardCancelListener implements DialogInterface.OnClickListener {

	final DeclarationBrowserActivity activity;

	DiscardCancelListener(DeclarationBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
