/*
 * Handles a failed order-list request: it logs the failure, closes the progress dialog, shows a
 * network-error toast and stops the pull-to-refresh indicator.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class OrderMyErrorListener implements Response.ErrorListener {
    final OrderMyActivity activity;

    OrderMyErrorListener(OrderMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        LogUtil.log("ysyc map", "error");
        DialogUtils.dismissDialog(activity.progressDialog);
        DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), volleyError);
        activity.pullToRefreshView.onRefreshComplete();
        // a failed next page is asked for again by the next pull
        if (activity.loadMode == 2) {
            // loadMode 2 is set by OrderMyRequestThread for type 3, after OrderMyRefreshListener
            // has raised pageNumber. Subtracting one undoes that step, for example taking it from
            // 3 back to 2.
            activity.pageNumber--;
        }
    }
}
