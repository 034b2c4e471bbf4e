/*
 * Handler whose message with what 1 starts a key request thread, DeclarationLoadTask type 2;
 * messages with any other what are ignored.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

// Message 1 starts the key request
class DeclarationKeyHandler extends Handler {

    final DeclarationActivity activity;


    DeclarationKeyHandler(DeclarationActivity owner) {
        activity = owner;
    }


    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            new DeclarationLoadTask(activity, 2).start();
        }
    }

}
