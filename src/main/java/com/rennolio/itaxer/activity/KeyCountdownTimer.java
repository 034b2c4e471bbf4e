/*
 * Drives the get-code countdown: on each tick it sends the whole seconds left to verifyHandler as
 * the message code, and it sends 0 when it finishes.
 */
package com.rennolio.itaxer.activity;

import android.os.CountDownTimer;

// Countdown of the get-code button; each tick goes to the verify handler
class KeyCountdownTimer extends CountDownTimer {

    final DeclarationActivity activity;


    KeyCountdownTimer(DeclarationActivity owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = owner;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,800 ms left is sent as 59.
        activity.verifyHandler.sendEmptyMessage((int) (millisUntilFinished / 1000));
    }


    @Override
    public void onFinish() {
        activity.verifyHandler.sendEmptyMessage(0);
    }

}
