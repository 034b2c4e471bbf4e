package com.rennolio.itaxer.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Confirm image of the print popup: scans the printer's code; the screen's onActivityResult reads
 * it from the "result" extra and uploads it.
 */
class PrintPopupConfirmListener implements View.OnClickListener {

	final Activity activity;

	PrintPopupConfirmListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Request code 0. If no installed app handles this scan action, startActivityForResult
		// throws ActivityNotFoundException.
		activity.startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), 0);
	}
}
