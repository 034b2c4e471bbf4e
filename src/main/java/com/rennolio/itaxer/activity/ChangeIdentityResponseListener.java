/*
 * Handles the change-identity reply. Code 0 stores the new identity in prefs and shows a success
 * toast. Any other code, including a missing code read as -1, calls selectTaxpayerMode or
 * selectTaxMode according to pendingIdentity and shows the server's message as an error.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

class ChangeIdentityResponseListener implements Response.Listener {
    final ChangeIdentityActivity activity;

    ChangeIdentityResponseListener(ChangeIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject objJson = (JSONObject) response;
        DialogUtils.dismissDialog(activity.loadingDialog);
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        if (objJson.optInt("code", -1) == 0) {
            activity.prefs.put("identity", activity.identity);
            ToastUtil.show(activity, "修改成功", R.drawable.success, 0);
        } else {
            // A pendingIdentity other than 1 or 2 skips both mode calls, but the error toast is
            // still shown.
            if (activity.pendingIdentity == 1) {
                activity.selectTaxpayerMode();
            } else if (activity.pendingIdentity == 2) {
                activity.selectTaxMode();
            }
            ToastUtil.show(activity, objJson.optString("message"), R.drawable.error, 0);
        }
    }

}
