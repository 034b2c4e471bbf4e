/*
 * Dialog button listener that opens the user center login screen from the owning activity and then
 * dismisses the dialog, whichever button it is attached to.
 */
package com.rennolio.itaxer.activity;

import android.content.DialogInterface;
import android.content.Intent;

// Click listener for login dialog
// box
class LoginDialogConfirmListener implements
        DialogInterface.OnClickListener {

    final CopyOfMainActivity activity;


    LoginDialogConfirmListener(CopyOfMainActivity owner) {
        activity = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity,
                UserCenterLoginActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
    }

}
