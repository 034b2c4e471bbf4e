/*
 * Dispatches UI messages for the online chat. what 1 and 2 call updateStatus with that value. what
 * 20 takes the text from msg.obj, points recordFile at recordPath and sends it as a reply in mode
 * 2.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.service.ReplyPollingService;
import com.rennolio.itaxer.util.ServiceUtil;

import java.io.File;

class ChatOnlineHandler extends Handler {
    final ChatOnlineActivity activity;

    ChatOnlineHandler(ChatOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.updateStatus(1);
        } else if (msg.what == 2) {
            activity.updateStatus(2);
        } else if (msg.what == 20) {
            // For what 20, msg.obj must be non-null, since toString is called on it.
            activity.messageText = msg.obj.toString();
            activity.recordFile = new File(activity.recordPath);
            activity.replyMode = 2;
            activity.sendReply();
        }
        // Whatever message arrives first, it starts ReplyPollingService for the current taxId;
        // pollingStarted keeps this to a single start.
        if (activity.pollingStarted == false) {
            activity.pollingStarted = true;
            Intent intent = new Intent(activity.getApplicationContext(), ReplyPollingService.class);
            intent.setAction("com.rennolio.itaxer.service.ReplyPollingService");
            intent.putExtra("tax_id", activity.taxId);
            ServiceUtil.start(activity, 2, ReplyPollingService.class, "com.rennolio.itaxer.service.ReplyPollingService", intent);
        }
    }
}
