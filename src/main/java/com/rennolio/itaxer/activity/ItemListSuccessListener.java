/*
 * Handles the reply of a tax office's service-items request, closing the dialog first. On code 0
 * the items list is rebuilt with each entry's id and name, a new OrderServiceAdapter is set and
 * the item click listener is attached. Otherwise the server message is shown as a toast with an
 * error icon.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.OrderServiceAdapter;
import com.rennolio.itaxer.bean.OrderBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

//网络请求成功监听器（税务机关的预约服务项目）
class ItemListSuccessListener implements Response.Listener<JSONObject> {
	final OrderTaxItemsActivity activity;

	ItemListSuccessListener(OrderTaxItemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		if (response.optInt("code", -1) == 0) {
			JSONArray items = response.optJSONArray("items");
			activity.items.clear();
			// A missing items array leaves an empty list rather than failing.
			for (int i = 0; items != null && i < items.length(); i++) {
				JSONObject item = items.optJSONObject(i);
				OrderBean bean = new OrderBean();
				bean.setOrderItemId(item.optString("item_id"));
				bean.setOrderService(item.optString("item_name"));
				activity.items.add(bean);
			}
			activity.adapter = new OrderServiceAdapter(activity.getApplicationContext(), activity.items);
			activity.listView.setAdapter(activity.adapter);
			// The listener is attached here, after items has been refilled, so the positions it
			// reads match the new adapter.
			activity.listView.setOnItemClickListener(new ItemListClickListener(activity));
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.error, 0);
		}
	}
}
