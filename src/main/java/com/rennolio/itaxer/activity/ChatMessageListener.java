/*
 * Parses a successful chat query reply into the activity's chatMessage field and then posts
 * message 1 to the activity's chatHandler, so the UI work on that thread runs after the field is
 * set.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import com.android.volley.Response;
import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.bean.parser.ChatMsgParser;

import org.json.JSONObject;

// Volley callback for chat message query
class ChatMessageListener implements Response.Listener<JSONObject> {

    final ChatOnlineActivity activity;


    ChatMessageListener(ChatOnlineActivity owner) {
        activity = owner;
    }


    @Override
    public void onResponse(JSONObject response) {
        handleChatResponse(response);
    }


    public void handleChatResponse(JSONObject jsonObject) {
        // A missing code reads as -1, so replies without it are ignored like any other non-zero
        // code.
        if (jsonObject
                .optInt("code", -1) == 0) {
            ChatMsgParser parser = new ChatMsgParser();

            try {
                activity.chatMessage = parser
                        .builder(jsonObject);

                Message message = new Message();

                message.what = 1;
                activity.chatHandler.sendMessage(message);
            } catch (AppException e) {
                // On a parse failure chatMessage keeps its old value and no message is posted.
                e.printStackTrace();
            }
        }
    }

}
