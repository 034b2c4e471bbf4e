/*
 * Rebuilds the tax office list from a successful reply. orderBeans is cleared and refilled from
 * "items", then a new adapter and a new click listener are bound to that same list. A reply whose
 * code is not 0 or is missing leaves the list as it was and shows the server's message.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.OrderTaxAdapter2;
import com.rennolio.itaxer.bean.OrderBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

//网络请求成功监听器（可预约的税务机关列表）
class TaxListSuccessListener implements Response.Listener<JSONObject> {
	final OrderTaxActivity activity;

	TaxListSuccessListener(OrderTaxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		if (response.optInt("code", -1) == 0) {
			JSONArray items = response.optJSONArray("items");
			// Cleared even when "items" is missing, in which case an empty list is shown.
			activity.orderBeans.clear();
			for (int i = 0; items != null && i < items.length(); i++) {
				JSONObject item = items.optJSONObject(i);
				OrderBean bean = new OrderBean();
				bean.setTax_id(item.optString("tax_id"));
				bean.setTax_name(item.optString("tax_name"));
				bean.setOrderState(item.optString("status"));
				activity.orderBeans.add(bean);
			}
			activity.adapter = new OrderTaxAdapter2(activity.getApplicationContext(), activity.orderBeans);
			activity.listView.setAdapter(activity.adapter);
			activity.listView.setOnItemClickListener(new OrderTaxItemClickListener(activity, activity.orderBeans));
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.error, 0);
		}
	}
}
