/*
 * Handles the server's reply to a city change: on code 0 it only prints the reply message to
 * standard output, while a missing code counts as -1 and, like any other code, does nothing.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;

import org.json.JSONObject;

// 修改城市Listener
class CityChangeListener implements Response.Listener<JSONObject> {

    final CityListActivity activity;


    CityChangeListener(CityListActivity owner) {
        activity = owner;
    }


    @Override
    public void onResponse(JSONObject response) {
        handleCityChangeResponse(response);
    }


    public void handleCityChangeResponse(JSONObject jsonObject) {
        if (jsonObject
                .optInt("code", -1) == 0) {
            System.out.println("change_city" + jsonObject.optString("message"));
        }
    }

}
