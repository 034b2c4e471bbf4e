/*
 * When posted, closes and clears the loading dialog, then branches on activity.mode: 0x01 shows
 * the confirm popup, 0x02 opens the declaration info list, 0x03 opens payment with the identifier,
 * and other modes do nothing more.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.util.DialogUtils;

// Dismisses the loading dialog and continues according to the mode
class DeclarationNavHandler extends Handler {

    final DeclarationActivity activity;


    DeclarationNavHandler(DeclarationActivity owner) {
        activity = owner;
    }


    @Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(activity.loadingDialog);
        // Clearing the field records that no loading dialog is showing any more.
        activity.loadingDialog = null;

        if (activity.mode == 0x01) {
            activity.showConfirmPopup();
        } else if (activity.mode == 0x02) {
            Intent intent = new Intent(activity,
                    DeclarationInfoListActivity.class);
            activity.startActivity(intent);
            activity.applyEnterAnimation();
        } else if (activity.mode == 0x03) {
            Intent intent = new Intent(activity, PaymentActivity.class);
            // Payment receives the taxpayer identifier as the "identifier" extra.
            intent.putExtra("identifier", activity.identifier);
            activity.startActivity(intent);
            activity.applyEnterAnimation();
        }
    }

}
