/*
 * Receives the domain used for city requests: on code 0 it stores the returned url in prefs under
 * "domain", sets it on the app and then asks for the city list.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.util.DialogUtils;

import org.json.JSONObject;

// 城市类别多域名请求Listener
class CityDomainListener implements Response.Listener<JSONObject> {

    final CityListActivity activity;


    CityDomainListener(CityListActivity owner) {
        activity = owner;
    }


    @Override
    public void onResponse(JSONObject response) {
        handleCityDomainResponse(response);
    }


    public void handleCityDomainResponse(JSONObject jsonObject) {
        // Closed before the code check, so the dialog also goes away on a non-zero code.
        DialogUtils.dismissDialog(activity.progressDialog);

        // optInt without a default yields 0 when code is absent, so a reply lacking code is
        // treated as success.
        if (jsonObject.optInt("code") == 0) {
            String domainUrl = jsonObject.optString("url");

            activity.prefs.put("domain", domainUrl);
            activity.app.setDomain(domainUrl);

            activity.requestCityList();
        }
    }

}
