/*
 * Parses the tax offices open for booking into AppointTaxActivity.taxList and signals the
 * activity's handler: 0x01 after a code 0 reply, or 0 after showing the server message for any
 * other code.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.bean.OrderBean;
import com.rennolio.itaxer.util.DialogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

//网络请求成功监听器（可预约的税务机关列表）
class AppointListListener implements Response.Listener<JSONObject> {
	final AppointTaxActivity activity;

	AppointListListener(AppointTaxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response.optInt("code", -1) == 0) {
			JSONArray items = response.optJSONArray("items");
			// The list is cleared before parsing so that a city switch replaces the old offices.
			// The list object itself is kept because the item click listener was given this same
			// list.
			activity.taxList.clear();
			// A missing items array leaves the list empty but still posts 0x01.
			for (int i = 0; items != null && i < items.length(); i++) {
				JSONObject item = items.optJSONObject(i);
				OrderBean bean = new OrderBean();
				bean.setTax_id(item.optString("tax_id"));
				bean.setTax_name(item.optString("tax_name"));
				bean.setOrderState(item.optString("status"));
				activity.taxList.add(bean);
			}
			activity.handler.sendEmptyMessage(0x01);
		} else {
			DialogUtils.showToast(activity.getApplicationContext(), response.optString("message"), 0);
			activity.handler.sendEmptyMessage(0);
		}
	}
}
