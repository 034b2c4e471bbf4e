/*
 * Handles a failed assessment request for OrderAssessActivity: it logs the failure, closes the
 * activity's progress dialog and shows a network-error toast built from the Volley error.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class OrderAssessErrorListener implements Response.ErrorListener {
    final OrderAssessActivity activity;

    OrderAssessErrorListener(OrderAssessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        LogUtil.log("ysyc map", "error");
        DialogUtils.dismissDialog(activity.progressDialog);
        DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), volleyError);
    }
}
