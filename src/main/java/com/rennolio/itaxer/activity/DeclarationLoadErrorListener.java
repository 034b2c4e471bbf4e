/*
 * Shared error path for every request DeclarationLoadTask sends: it ends the pull-to-refresh,
 * closes the loading dialog and nulls its field so a later null check shows a new one, then shows
 * a network error toast.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

// Volley error callback for all requests of DeclarationLoadTask
class DeclarationLoadErrorListener implements Response.ErrorListener {

    final DeclarationActivity activity;


    DeclarationLoadErrorListener(DeclarationActivity owner) {
        activity = owner;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.log("ysyc map", "error");
        activity.pullToRefreshList.onRefreshComplete();
        DialogUtils.dismissDialog(activity.loadingDialog);
        activity.loadingDialog = null;
        DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
    }

}
