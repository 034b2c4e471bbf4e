/*
 * Handles the reply of the bookable-days request, always closing the progress dialog. On code 0
 * the shared items list is cleared and refilled with one OrderBean per entry, holding its date,
 * weekday and morning and afternoon counts. A new OrderTimeAdapter is then set on the list. Any
 * other code shows the server message as an error toast.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.OrderTimeAdapter;
import com.rennolio.itaxer.bean.OrderBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

//网络请求成功监听器（可预约的日期和上下午剩余号源）
class IntervalSuccessListener implements Response.Listener<JSONObject> {
	final OrderTaxItemsContentActivity activity;

	IntervalSuccessListener(OrderTaxItemsContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		if (response.optInt("code", -1) == 0) {
			JSONArray items = response.optJSONArray("items");
			activity.items.clear();
			// The null check in the loop condition turns a missing items array into an empty list
			// instead of a crash.
			for (int i = 0; items != null && i < items.length(); i++) {
				JSONObject item = items.optJSONObject(i);
				OrderBean bean = new OrderBean();
				bean.setOrderTime(item.optString("date"));
				bean.setOrderWeek(item.optString("week"));
				bean.setOrderAmNum(item.optString("am_num"));
				bean.setOrderPmNum(item.optString("pm_num"));
				activity.items.add(bean);
			}
			activity.adapter = new OrderTimeAdapter(activity, activity.items);
			activity.listView.setAdapter(activity.adapter);
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.error, 0);
		}
	}
}
