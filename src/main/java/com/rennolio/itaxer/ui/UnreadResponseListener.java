/*
 * Copies unread_count from a reply with code 0 into the fragment's unreadCount. No view changes,
 * and other codes leave the field as it was.
 */
package com.rennolio.itaxer.ui;

import com.android.volley.Response;

import org.json.JSONObject;

class UnreadResponseListener implements Response.Listener<JSONObject> {

    final HomeFragment fragment;
    UnreadResponseListener(HomeFragment fragment) {
        this.fragment=fragment;
    }

    public void handleResponse(JSONObject json) {
        int code = json.optInt("code", -1);
        if (code == 0) {
            fragment.unreadCount = json.optInt("unread_count");
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
