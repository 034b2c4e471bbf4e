/*
 * Each run posts the current countdown to the activity's errorHandler and then decrements it, so
 * successive runs send 100, 99, down to 1 and then 0.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import java.util.TimerTask;

// TimerTask for countdown
// in second
class CountdownTask extends TimerTask {

    final DeclarationResponseListener owner;
    int countdown = 100;


    CountdownTask(DeclarationResponseListener ownerObj) {
        owner = ownerObj;
    }


    @Override
    public void run() {
        Message message = new Message();

        // Post-decrement, so the first message carries 100, not 99.
        message.what = countdown--;
        owner.activity.errorHandler.sendMessage(message);
    }

}
