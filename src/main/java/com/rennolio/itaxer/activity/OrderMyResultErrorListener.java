/*
 * Handles a failed request from OrderMyResultActivity by logging it, closing the activity's
 * progress dialog and showing a network-error toast for the Volley error.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class OrderMyResultErrorListener implements Response.ErrorListener {
    final OrderMyResultActivity activity;

    OrderMyResultErrorListener(OrderMyResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        LogUtil.log("ysyc map", "error");
        DialogUtils.dismissDialog(activity.progressDialog);
        DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), volleyError);
    }
}
