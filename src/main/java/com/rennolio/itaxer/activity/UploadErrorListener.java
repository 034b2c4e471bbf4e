/*
 * When an upload fails, logs it and clears captureFile, so option 3 of the photo menu no longer
 * opens a stale photo. It then closes the loading dialog and shows a network error toast.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class UploadErrorListener implements Response.ErrorListener {
    final BoundTaxerUploadActivity activity;

    UploadErrorListener(BoundTaxerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.log("ysyc map", "error");
        activity.captureFile = null;
        DialogUtils.dismissDialog(activity.loadingDialog);
        DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
    }
}
