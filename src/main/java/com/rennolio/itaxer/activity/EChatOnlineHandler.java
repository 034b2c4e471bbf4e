package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * what 20: a recording finished; obj is its length in seconds, the file is at recordPath.
 */
class EChatOnlineHandler extends Handler {

	final EChatOnlineActivity activity;

	EChatOnlineHandler(EChatOnlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The file is taken from recordPath at handling time, so recordPath must be set before
		// what 20 is sent. msg.obj must not be null; its text becomes voice_time.
		if (msg.what == 20) {
			activity.askWithFile(new File(activity.recordPath), "3", msg.obj.toString());
		}
	}
}
