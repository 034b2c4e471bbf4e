/*
 * Dialog button handler that starts UserCenterLoginActivity from MainActivity and then dismisses
 * the dialog.
 */
package com.rennolio.itaxer.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LoginDialogClickListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;
	
	LoginDialogClickListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(activity,UserCenterLoginActivity.class);
		activity.startActivity(i);
		dialog.dismiss();
	}
	
}
