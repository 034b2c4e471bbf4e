/*
 * Dialog button handler that just closes the dialog it was pressed in; the stored MainActivity is
 * kept but not used by the click.
 */
package com.rennolio.itaxer.activity;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;
	
	DialogDismissClickListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
