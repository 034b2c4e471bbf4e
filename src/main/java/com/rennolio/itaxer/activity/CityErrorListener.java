/*
 * Shared error path for city requests: posts message 0 to the activity's uiHandler, shows a
 * network error toast built from the Volley error and writes a log line.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

// Volley callback for all city-related requests
class CityErrorListener implements Response.ErrorListener {

    final CityListActivity activity;


    CityErrorListener(CityListActivity owner) {
        activity = owner;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        Message msg = new Message();

        msg.what = 0;
        activity.uiHandler.sendMessage(msg);
        DialogUtils.showNetworkErrorToast(activity
                .getApplicationContext(), error);
        LogUtil.log("ysyc map", "error");
    }

}
