/*
 * Shared failure path for declaration requests: logs the error, closes the progress dialog and
 * shows a network error toast built from the Volley error.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

// Volley callback for all declaration requests
class DeclarationErrorListener implements Response.ErrorListener {

    final CopyOfDeclarationActivity activity;


    DeclarationErrorListener(CopyOfDeclarationActivity owner) {
        activity = owner;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.log("ysyc map", "error");

        // The null check covers a titleView not yet set; re-enabling it lets the user tap the code
        // button again after a failed request.
        if (activity.titleView != null) {
            activity.titleView.setEnabled(true);
        }

        DialogUtils.dismissDialog(activity.progressDialog);
        DialogUtils.showNetworkErrorToast(activity
                .getApplicationContext(), error);
    }

}
