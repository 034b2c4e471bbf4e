/*
 * Background thread that loads activity.imageUrl through loadDrawable off the main thread. It
 * reports success as what=1 or failure as 0 to the activity's handler, which handles the result on
 * that handler's thread.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

class WebImageLoadThread extends Thread {
	
	Message message = new Message();
	
	final ShowWebImageActivity activity;
	
	WebImageLoadThread(ShowWebImageActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		if (activity.loadDrawable(activity.imageUrl) != null) {
			message.what = 1;
		} else {
			message.what = 0;
		}
		activity.handler.sendMessage(message);
	}
}
