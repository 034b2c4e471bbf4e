/*
 * Handles the remaining-number check answer for the last tapped half-day. A code of 0 opens the
 * commit screen, passing the item, tax data, time and half-day flag taken from the activity and
 * the adapter. Any other code, including a missing one read as -1, marks that half-day as full.
 * Its count in the tapped row becomes "0", the list redraws so getView disables the button, and a
 * full dialog opens.
 */
package com.rennolio.itaxer.adapter;

import android.content.Intent;

import com.rennolio.itaxer.activity.OrderCommitActivity;
import com.rennolio.itaxer.activity.OrderIsFullDialogActivity;
import com.rennolio.itaxer.activity.OrderTaxItemsContentActivity;
import com.rennolio.itaxer.util.DialogUtils;

import org.json.JSONObject;

class RemainNumberListener implements com.android.volley.Response.Listener {
    final OrderTimeAdapter adapter;

    RemainNumberListener(OrderTimeAdapter adapter) {
        this.adapter = adapter;
    }
    public void handleResponse(JSONObject json) {
        DialogUtils.dismissDialog(adapter.progressDialog);
        if (json.optInt("code", -1) == 0) {
            Intent intent = new Intent(OrderTaxItemsContentActivity.instance, OrderCommitActivity.class);
            intent.putExtra("item_id", OrderTaxItemsContentActivity.instance.itemId);
            intent.putExtra("orderTax", OrderTaxItemsContentActivity.instance.orderTax);
            intent.putExtra("orderTaxItems", OrderTaxItemsContentActivity.instance.orderTaxItems);
            intent.putExtra("orderTime", adapter.orderTime);
            intent.putExtra("forenoon", adapter.forenoonFlag);
            OrderTaxItemsContentActivity.instance.startActivity(intent);
            OrderTaxItemsContentActivity.instance.applyEnterAnimation();
        } else {
            // Flag "0" means afternoon, so the afternoon count is zeroed; otherwise the morning
            // count is.
            if (adapter.forenoonFlag.equals("0")) {
                adapter.orders.get(adapter.position).setOrderPmNum("0");
            } else {
                adapter.orders.get(adapter.position).setOrderAmNum("0");
            }
            adapter.notifyDataSetChanged();
            Intent intent = new Intent(OrderTaxItemsContentActivity.instance, OrderIsFullDialogActivity.class);
            OrderTaxItemsContentActivity.instance.startActivity(intent);
        }
    }

    /**
     * Registered as a raw Listener, so the response arrives as an Object and is cast; anything
     * other than a JSONObject would throw ClassCastException.
     */
    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }
}
