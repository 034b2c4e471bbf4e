/*
 * Passes a finished audio recording to EChatOnlineActivity. It stores the file path and posts
 * message 20 to the activity's handler, carrying the duration in whole seconds, rounded up.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import com.rennolio.itaxer.audiorecorder.AudioRecorderCallback;

/**
 * 录音回调事件
 * 
 */
class EChatRecordListener implements AudioRecorderCallback {

	final EChatOnlineActivity activity;

	EChatRecordListener(EChatOnlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRecordFinished(String path, int length) {
		// An empty path together with length -1 is ignored.
		if (("".equals(path)) && (length == -1)) {
			return;
		}
		activity.recordPath = path;
		Message msg = new Message();
		msg.what = 20;
		// Durations under 1000 are raised to 1000, so the message is at least "1"; for example,
		// 2300 gives ceil(2.3) = "3".
		if (length < 1000) {
			length = 1000;
		}
		// 录音时长按秒向上取整
		msg.obj = String.valueOf((int) Math.ceil(length / 1000.0));
		activity.handler.sendMessage(msg);
	}

}
