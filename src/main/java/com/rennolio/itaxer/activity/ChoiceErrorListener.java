/*
 * Handles a failed tax office list request. It posts what 0 to the activity's handler, shows a
 * network error toast built from the Volley error, and logs the failure.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

// 税局列表请求失败
class ChoiceErrorListener implements Response.ErrorListener {

    final TaxChoiceActivity activity;


    ChoiceErrorListener(TaxChoiceActivity owner) {
        activity = owner;
    }


    /**
     * Sending what 0 makes TaxChoiceHandler dismiss the progress dialog without showing the list.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Message msg = new Message();

        msg.what = 0;
        activity.handler.sendMessage(msg);
        DialogUtils.showNetworkErrorToast(activity
                .getApplicationContext(), error);
        LogUtil.log("ysyc map", "error");
    }

}
