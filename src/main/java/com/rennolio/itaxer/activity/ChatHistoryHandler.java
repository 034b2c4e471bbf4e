/*
 * Runs after each history request. It always closes the loading dialog first. what = 1 then
 * renders the loaded page through showHistory, and any other value rolls back a later page.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.util.DialogUtils;

class ChatHistoryHandler extends Handler {
    final ChatHistoryActivity activity;

    ChatHistoryHandler(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(activity.loadingDialog);
        // For example, a failed load of page 3 drops pageIndex back to 2.
        if (msg.what == 1) {
            activity.showHistory();
        } else if (activity.pageIndex > 1) {
            // A failed later page is asked for again by the next pull.
            activity.pageIndex--;
            activity.refreshListView.onRefreshComplete();
        }
    }
}
