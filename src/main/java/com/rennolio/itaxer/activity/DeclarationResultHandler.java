/*
 * On message 0 it asks the activity's layoutAdder to add a layout and shows a short toast; every
 * other message value falls through to default and is ignored without any UI change.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// Handles the message sent after the delay of DelayThread
class DeclarationResultHandler extends Handler {

    final CopyOfDeclarationActivity activity;


    DeclarationResultHandler(CopyOfDeclarationActivity owner) {
        activity = owner;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.layoutAdder.addLayout();
                Toast.makeText(activity, "listener", 1000).show();
                break;

            default:
                break;
        }
    }

}
