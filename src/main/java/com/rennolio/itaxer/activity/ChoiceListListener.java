/*
 * Parses the tax office list reply and reports the outcome to TaxChoiceActivity's handler as what
 * 1 or what 0. onResponse only forwards to handleTaxListResponse, which does all the work.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.bean.TaxBean;
import com.rennolio.itaxer.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 税局列表请求回调Listener
class ChoiceListListener implements Response.Listener<JSONObject> {

    final TaxChoiceActivity activity;


    ChoiceListListener(TaxChoiceActivity owner) {
        activity = owner;
    }


    @Override
    public void onResponse(JSONObject response) {
        handleTaxListResponse(response);
    }


    /**
     * Code 0 fills the full list and sends what 1; any other code shows the message and sends
     * what 0.
     */
    public void handleTaxListResponse(JSONObject jsonObject) {
        Message msg = new Message();

        // A missing code is read as -1 and takes the failure branch.
        if (jsonObject.optInt("code", -1) == 0) {
            List<TaxBean> list = new ArrayList<TaxBean>();
            JSONArray items = jsonObject.optJSONArray("items");
            // If the items array is absent, the result is an empty list that is still reported as
            // what 1.
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    TaxBean bean = new TaxBean();
                    // tax_id, tax_name and status map to a TaxBean. A missing key becomes an empty
                    // string through optString, never null.
                    bean.setId(item.optString("tax_id"));
                    bean.setName(item.optString("tax_name"));
                    bean.setOnline(item.optString("status"));
                    list.add(bean);
                }
            }
            // filteredTaxes receives the parsed list and allTaxes starts out empty. Both are
            // assigned before the message is sent.
            activity.filteredTaxes = list;
            activity.allTaxes = new ArrayList<TaxBean>();
            msg.what = 1;
        } else {
            msg.what = 0;
            DialogUtils.showToast(activity.getApplicationContext(),
                    jsonObject.optString("message"), Toast.LENGTH_SHORT);
        }

        // The message is sent on both paths, after the fields are updated, so the handler sees the
        // new list.
        activity.handler.sendMessage(msg);
    }

}
