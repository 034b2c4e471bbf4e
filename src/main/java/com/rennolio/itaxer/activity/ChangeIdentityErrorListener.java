/*
 * Handles a failed change-identity request by logging it and closing the activity's loading
 * dialog.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.LogUtil;

class ChangeIdentityErrorListener implements Response.ErrorListener {
    final ChangeIdentityActivity activity;

    ChangeIdentityErrorListener(ChangeIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.log("ysyc map", "error");
        // The null check lets this run safely when no dialog was ever shown.
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
    }

}
