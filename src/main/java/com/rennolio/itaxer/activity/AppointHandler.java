/*
 * Runs when an appointment request finishes: the loading dialog is always dismissed first, and the
 * result is shown only when the message's what is 0x01.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.util.DialogUtils;

// Dismisses the loading dialog and shows the result on success
class AppointHandler extends Handler {

    final AppointTaxActivity activity;


    AppointHandler(AppointTaxActivity owner) {
        activity = owner;
    }


    @Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(activity.loadingDialog);

        if (msg.what == 0x01) {
            activity.showAppointResult();
        }
    }

}
