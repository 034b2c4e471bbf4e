/*
 * Shows the unread count from a JSON reply on the fragment's badge view, hiding the badge when the
 * count is zero or below.
 */
package com.rennolio.itaxer.ui;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONObject;

class UnreadCountResponseListener implements Response.Listener<JSONObject> {

    final HomeFragment fragment;

    UnreadCountResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(JSONObject json) {
        int code = json.optInt("code", -1);
        // Only code 0 updates badgeCount. A count missing from the reply reads as 0 through optInt
        // and hides the badge.
        if (code == 0) {
            fragment.badgeCount=json.optInt("count");
            if (fragment.badgeCount > 0) {
                fragment.badgeView.setVisibility(View.VISIBLE);
                fragment.badgeView.setText(String.valueOf(fragment.badgeCount));
            }
            else{
                fragment.badgeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

}
