/*
 * Stores the reply's unread_count in the fragment as unreadTotal, then asks the main activity,
 * through its static instance, to refresh its badges.
 */
package com.rennolio.itaxer.ui;

import com.android.volley.Response;
import com.rennolio.itaxer.activity.MainActivity;

import org.json.JSONObject;

/**
 * 未读消息更新回调
 * @see HomeFragment
 */
class UnreadRefreshListener implements Response.Listener<JSONObject> {

    final HomeFragment fragment;

    UnreadRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(JSONObject json) {
        int code = json.optInt("code", -1);
        // Other codes leave both the stored total and the badges unchanged.
        if (code == 0) {
            fragment.unreadTotal = json.optInt("unread_count");
            MainActivity.instance.refreshBadges();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

}
