package com.rennolio.itaxer.activity;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Sends the seconds left, counting down, to the handler as arg1 of a message with the given what;
 * the handler cancels the timer at 0.
 */
class CountdownTickTask extends TimerTask {

	final Handler handler;
	final int what;
	int seconds;

	CountdownTickTask(Handler handler, int what, int seconds) {
		this.handler = handler;
		this.what = what;
		this.seconds = seconds;
	}

	@Override
	public void run() {
		// This runs on the timer thread. The post-decrement sends the current value and then
		// counts down, e.g. 60, 59 and so on to 0.
		handler.obtainMessage(what, seconds--, 0).sendToTarget();
	}

}
