/*
 * Runs city list UI updates on the handler's thread: the progress dialog is always closed, and the
 * list is built only when what is 1, so 0 just ends loading.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.util.DialogUtils;

class CityListHandler extends Handler {

    final CityListActivity activity;


    CityListHandler(CityListActivity owner) {
        activity = owner;
    }


    @Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(activity.progressDialog);
        if (msg.what == 1) {
            activity.setupList();
        }
    }

}
