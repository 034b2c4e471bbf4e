/*
 * When the bound-taxpayer request fails, logs it, closes the loading dialog and shows a network
 * error toast. The taxpayer list is left untouched, so earlier entries stay visible.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class TaxpayerListErrorListener implements Response.ErrorListener {
    final ChangeTaxpayerActivity activity;

    TaxpayerListErrorListener(ChangeTaxpayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.log("ysyc map", "error");
        DialogUtils.dismissDialog(activity.loadingDialog);
        DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
    }
}
