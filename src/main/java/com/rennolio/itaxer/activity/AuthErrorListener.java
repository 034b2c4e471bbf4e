/*
 * Handles a failed authentication request by logging it, closing the activity's progress dialog if
 * one is open, and showing a network-failure toast.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.LogUtil;
import com.rennolio.itaxer.util.ToastUtil;

class AuthErrorListener implements Response.ErrorListener
{
    final AuthenticationActivity activity;
    
    AuthErrorListener(AuthenticationActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(VolleyError error)
    {
        LogUtil.error("ysyc map", "error");
        if (activity.progressDialog != null)
        {   
            activity.progressDialog.dismiss();
            // Clearing the field lets later code test for null to know that no dialog is open.
            activity.progressDialog = null;
        }
        ToastUtil.show(activity, "网络问题", R.drawable.toast_failure, 0);
        
    }
}
