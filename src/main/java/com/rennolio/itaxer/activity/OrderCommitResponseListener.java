/*
 * Handles replies for OrderCommitActivity, branching on the reply code and on the activity's
 * requestState. With state 1, a success lists company names into orders and reveals the form. With
 * state 2, a success opens OrderAffirmActivity carrying the order details and the typed contact
 * fields. Other replies show the server's message as a toast.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.OrderBean;
import com.rennolio.itaxer.util.ToastUtil;
import com.rennolio.itaxer.util.DialogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderCommitResponseListener implements Response.Listener {
    final OrderCommitActivity activity;

    OrderCommitResponseListener(OrderCommitActivity activity) {
        this.activity = activity;
    }

    public void handleCommitResponse(JSONObject response) {
        DialogUtils.dismissDialog(this.activity.progressDialog);
        // requestState must be set before the request is sent, because it is only read here, when
        // the reply arrives.
        if(response.optInt("code", -1) == 0 && this.activity.requestState == 1) {
            JSONArray items = response.optJSONArray("items");
            // Items are appended to orders, so entries from an earlier reply stay; an item whose
            // get throws JSONException is logged and skipped.
            if(items != null && items.length() != 0) {
                for(int i = 0; i < items.length(); ++i) {
                    OrderBean bean = new OrderBean();

                    try {
                        bean.setOrderTax(((JSONObject)items.get(i)).optString("company_name"));
                        this.activity.orders.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The first company name prefills taxpayerEdit, and the picker image is shown only
                // when items came back.
                if(this.activity.orders.get(0) != null) {
                    this.activity.taxpayerEdit.setText(((OrderBean)this.activity.orders.get(0)).getOrderTax());
                }

                this.activity.pickerImage.setVisibility(View.VISIBLE);
            }

            // The scroll view is shown on any successful state-1 reply, even one with no items.
            this.activity.scrollView.setVisibility(View.VISIBLE);
        } else if(response.optInt("code", -1) == 0 && this.activity.requestState == 1) {
            ToastUtil.show(this.activity, response.optString("message"), R.drawable.success, 0);
        } else if(response.optInt("code", -1) == 0 && this.activity.requestState == 2) {
            // Order details held on the activity are forwarded as extras, together with the
            // current text of the taxpayer, linkman and phone fields.
            Intent intent = new Intent(this.activity.getApplicationContext(), OrderAffirmActivity.class);
            intent.putExtra("item_id", this.activity.itemId);
            intent.putExtra("orderTax", this.activity.orderTax);
            intent.putExtra("orderTaxItems", this.activity.orderTaxItems);
            intent.putExtra("orderTime", this.activity.orderTime);
            intent.putExtra("forenoon", this.activity.forenoon);
            intent.putExtra("orderTaxpayer", this.activity.taxpayerEdit.getText().toString());
            intent.putExtra("orderLinkman", this.activity.linkmanEdit.getText().toString());
            intent.putExtra("orderTelephone", this.activity.phoneEdit.getText().toString());
            // An empty remark adds no orderRemark extra, so the next screen finds that extra
            // absent rather than empty.
            if(!TextUtils.isEmpty(this.activity.remarkEdit.getText().toString())) {
                intent.putExtra("orderRemark", this.activity.remarkEdit.getText().toString());
            }

            this.activity.startActivity(intent);
            this.activity.applyEnterAnimation();
        } else if(response.optInt("code", -1) == 10000 && this.activity.requestState == 2) {
            ToastUtil.show(this.activity, response.optString("message"), R.drawable.success, 0);
        } else {
            ToastUtil.show(this.activity, response.optString("message"), R.drawable.error, 0);
        }

    }

    public void onResponse(Object response) {
        handleCommitResponse((JSONObject)response);
    }
}
