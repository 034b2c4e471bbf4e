/*
 * Handles a failed collection-list request: logs it, dismisses the progress dialog, shows a
 * network error toast, and ends the pull-to-refresh indicator so the list does not stay stuck
 * refreshing.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class CollectErrorListener implements ErrorListener {
    final UserCenterCollectActivity activity;

    CollectErrorListener(UserCenterCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.log("taxapp map", "error");
        DialogUtils.dismissDialog(activity.progressDialog);
        DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
        activity.refreshList.onRefreshComplete();
    }
}
