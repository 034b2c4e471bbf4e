/*
 * Sleeps three seconds and then sends empty message 0 to the activity's successHandler; the send
 * sits in finally, so it also happens if the sleep is interrupted.
 */
package com.rennolio.itaxer.activity;

// Delay thread for retry
class DelayThread extends Thread {

    final DelayedRetryCallback owner;


    DelayThread(DelayedRetryCallback ownerObj) {
        owner = ownerObj;
    }


    @Override
    public void run() {
        try {
            sleep(3000);

        } catch (Exception e) {
        } finally {
            owner.activity.successHandler.sendEmptyMessage(0);
        }
    }

}
