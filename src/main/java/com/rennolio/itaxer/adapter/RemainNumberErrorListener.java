/*
 * On a failed remaining-number request, logs the error, closes the loading dialog that
 * OrderItemClickListener stored on the adapter, and shows a network error toast on the booking
 * activity.
 */
package com.rennolio.itaxer.adapter;

import com.android.volley.VolleyError;
import com.rennolio.itaxer.activity.OrderTaxItemsContentActivity;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class RemainNumberErrorListener implements com.android.volley.Response.ErrorListener {
    final OrderTimeAdapter adapter;

    RemainNumberErrorListener(OrderTimeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.log("ysyc map", "error");
        DialogUtils.dismissDialog(this.adapter.progressDialog);
        DialogUtils.showNetworkErrorToast(OrderTaxItemsContentActivity.instance, error);
    }
}
