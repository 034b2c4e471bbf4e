/*
 * Reads the notice count from a JSON reply and shows it on the fragment's notice badge, hiding the
 * badge when the count is zero or less.
 */
package com.rennolio.itaxer.ui;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONObject;

class CountResponseListener implements Response.Listener<JSONObject> {

    final HomeFragment fragment;
    CountResponseListener(HomeFragment fragment) {
        this.fragment=fragment;
    }

    public void handleResponse(JSONObject json) {
        int code = json.optInt("code", -1);
        // Any other code, including the -1 used when the field is missing, leaves both noticeCount
        // and the badge untouched.
        if (code == 0) {
            fragment.noticeCount=json.optInt("count");
            if (fragment.noticeCount > 0) {
                fragment.noticeBadge.setVisibility(View.VISIBLE);
                fragment.noticeBadge.setText(String.valueOf(fragment.noticeCount));
            }
            else{
                fragment.noticeBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
