/*
 * Dialog button handler that only closes its own dialog; the stored activity is never read and no
 * state changes.
 */
package com.rennolio.itaxer.activity;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {
    final UserCenterComplainActivity activity;

    DialogDismissListener2(UserCenterComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
