/*
 * Handles the latest-message reply. On code 0 it stores the message date, title and content in the
 * fragment and shows the message icon. It then uses stored preferences to decide whether to show
 * the popup and the unread icon. The date serves as the message's identity and is compared with
 * the "idmsg" value that ReadMessageClickListener saves.
 */
package com.rennolio.itaxer.ui;

import android.view.View;

import com.android.volley.Response;
import com.rennolio.itaxer.R;

import org.json.JSONObject;

/**
 * 最新消息回调
 * @see HomeFragment
 */
class MessageResponseListener implements Response.Listener<JSONObject> {

    final HomeFragment fragment;
    MessageResponseListener(HomeFragment fragment) {
        this.fragment=fragment;
    }

    public void handleResponse(JSONObject json) {
        int code = json.optInt("code", -1);
        if (code == 0) {
            fragment.messageDate=json.optString("date");
            fragment.messageTitle=json.optString("title");
            fragment.messageContent=json.optString("content");
            fragment.messageIcon.setVisibility(View.VISIBLE);
            // "no" is the default when nothing is stored, so on a first run the message counts as
            // new.
            String idmsg=fragment.prefs.getString("idmsg", "no");
            if(idmsg.equals(fragment.messageDate)){
                // A matching date that is not marked read shows the popup again on every such
                // reply until it is read.
                if(fragment.prefs.getBoolean("isreadmsg", false)){
                    fragment.messageIcon.setBackgroundResource(R.drawable.ic_msg);
                }else{
                    fragment.showMessagePopup();
                    fragment.messageIcon.setBackgroundResource(R.drawable.ic_msg_unread);
                }
            }
            else{
                fragment.showMessagePopup();
                fragment.messageIcon.setBackgroundResource(R.drawable.ic_msg_unread);
            }

        } else{
            fragment.messageIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

}
