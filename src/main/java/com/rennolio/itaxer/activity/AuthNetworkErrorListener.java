/*
 * Reacts to a failed network request on the authentication screen: it logs the error, closes and
 * clears the activity's progress dialog, and shows a network-failure toast.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;
import com.rennolio.itaxer.util.ToastUtil;

class AuthNetworkErrorListener implements Response.ErrorListener
{
    final AuthenticationActivity activity;
    
    AuthNetworkErrorListener(AuthenticationActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(VolleyError error)
    {
        LogUtil.error("ysyc map", "error");
        DialogUtils.dismissDialog(activity.progressDialog);
        if (activity.progressDialog != null)
        {
            activity.progressDialog.dismiss();
            // Setting the shared field to null marks that no dialog is open for other callers that
            // check it.
            activity.progressDialog = null;
        }
        ToastUtil.show(activity, "网络问题", R.drawable.toast_failure, 0);
        
    }
}
