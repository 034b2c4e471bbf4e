/*
 * Takes the reply list broadcast under reply_message and stores it on the chat activity. It then
 * posts what = 2 to uiHandler, so the update runs through the handler rather than inside the
 * receiver.
 */
package com.rennolio.itaxer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import java.util.ArrayList;

class ReplyReceiver extends BroadcastReceiver {
    final ChatOnlineActivity activity;

    ReplyReceiver(ChatOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ArrayList replies = intent.getParcelableArrayListExtra("reply_message");
        activity.replyMessages = replies;
        Message message = new Message();
        message.what = 2;
        activity.uiHandler.sendMessage(message);
    }
}
