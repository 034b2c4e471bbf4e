/*
 * Dialog button listener that only dismisses the dialog it was clicked on; the stored activity is
 * never used by it.
 */
package com.rennolio.itaxer.activity;

import android.content.DialogInterface;

// Click listener for dismiss login dialog box
class DialogDismissListener implements DialogInterface.OnClickListener {

    final CopyOfMainActivity activity;


    DialogDismissListener(CopyOfMainActivity owner) {
        activity = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
