/*
 * Parses a history reply into the activity's chatList and reports the outcome to its handler.
 * Every path sends exactly one message: what = 1 when parsing succeeded, 0 otherwise.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.bean.parser.ChatMsgParser;
import com.rennolio.itaxer.util.DialogUtils;

import org.json.JSONObject;

class ChatHistoryResponseListener implements Response.Listener {
    final ChatHistoryActivity activity;

    ChatHistoryResponseListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        Message msg = new Message();
        JSONObject object = (JSONObject) response;
        // A missing code reads as -1 and falls through to the plain failure branch.
        if (object.optInt("code", -1) == 0) {
            ChatMsgParser parser = new ChatMsgParser();
            try {
                activity.chatList = parser.listBuilder(object.optJSONArray("items"));
                // An empty later page means no more history. The message is still what = 1, so the
                // empty list is handed on as a success.
                if (activity.pageIndex > 1 && activity.chatList.size() == 0) {
                    DialogUtils.showToast(activity.getApplicationContext(), "已加载全部", Toast.LENGTH_SHORT);
                }
                msg.what = 1;
            } catch (AppException e) {
                e.printStackTrace();
                msg.what = 0;
            }
        } else if (object.optInt("code", -1) == 10000) {
            // Code 10000 clears the stored user session and shows the token-expired string.
            msg.what = 0;
            activity.userSession.clear();
            DialogUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.token_expired), Toast.LENGTH_SHORT);
        } else {
            msg.what = 0;
        }
        activity.handler.sendMessage(msg);
    }
}
