/*
 * Each retry starts a new DelayThread, so the retry signal reaches the activity after the delay
 * instead of at once.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.util.TimerCallback;

class DelayedRetryCallback implements TimerCallback {

    final CopyOfDeclarationActivity activity;


    DelayedRetryCallback(CopyOfDeclarationActivity owner) {
        activity = owner;
    }


    @Override
    public void onRetry() {
        new DelayThread(this).start();
    }

}
