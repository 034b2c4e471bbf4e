/*
 * When a history request fails, posts what = 0 to the activity's handler as the failure signal,
 * then shows a network error toast and logs the error.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class ChatHistoryErrorListener implements Response.ErrorListener {
    final ChatHistoryActivity activity;

    ChatHistoryErrorListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A new Message is built on every call, because a Message that has been sent cannot be
        // reused.
        Message msg = new Message();
        msg.what = 0;
        activity.handler.sendMessage(msg);
        DialogUtils.showNetworkErrorToast(activity, error);
        LogUtil.log("ysyc", "error");

    }
}
