package com.rennolio.itaxer.activity;

import android.os.Message;

import com.rennolio.itaxer.audiorecorder.AudioRecorderCallback;

// Callback for voice recording
class VoiceRecordListener implements AudioRecorderCallback {

    final ChatOnlineActivity activity;


    VoiceRecordListener(ChatOnlineActivity owner) {
        activity = owner;
    }


    @Override
    public void onRecordFinished(final String path, final int seconds) {

        // An empty path with -1 seconds is skipped, so recordPath is not overwritten and no message
        // is sent.
        if ("".equals(path) && seconds == -1) {
            return;
        }

        activity.recordPath = path;
        Message message = new Message();

        message.what = 20;
        // The length is in milliseconds and rounds up to whole seconds, never below 1; for example
        // 2300 becomes 3, and 400 becomes 1.
        int second = 1;

        if (seconds >= 1000) {
            second = (int) Math.ceil(seconds / 1000.0);
        }

        message.obj = String.valueOf(second);

        activity.chatHandler.sendMessage(message);
    }

}
