/*
 * Volley success callback for the remind list. On code 0 it turns each item into an OrderBean with
 * ids, status, title and a formatted time, and appends it to the activity's orderList. It then
 * installs a new adapter and item listener. An empty or missing items array returns early; a
 * non-zero code shows a no-data toast.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.OrderRemindAdapter;
import com.rennolio.itaxer.bean.OrderBean;
import com.rennolio.itaxer.util.DateFormatUtil;
import com.rennolio.itaxer.util.DateFormats;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

//网络请求成功监听器
class OrderRemainResponseListener implements Response.Listener<JSONObject> {
	final OrderRemainActivity activity;

	OrderRemainResponseListener(OrderRemainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		if (response.optInt("code", -1) == 0) {
			JSONArray jsonArray = response.optJSONArray("items");
			if (jsonArray == null || jsonArray.length() == 0) {
				return;
			} else {
				for (int i = 0; i < jsonArray.length(); i++) {
					OrderBean order_item = new OrderBean();
					JSONObject item = (JSONObject) jsonArray.opt(i);
					order_item.setOrderRemindId(item.optString("remind_id"));
					order_item.setReservationId(item.optString("reservation_id"));
					order_item.setOrderRemindStatus(item.optString("remind_status"));
					order_item.setOrderRemindTitle(item.optString("title"));
					// time must parse as a long; a missing value gives "", so parseLong throws
					// NumberFormatException and the callback stops partway through the list.
					String remindTime = DateFormatUtil.format(DateFormats.formatDateTime(Long
							.parseLong(item.optString("time"))));
					order_item.setOrderTime(remindTime);
					// Items are appended, not replaced, so repeated replies add to the entries
					// already in orderList.
					activity.orderList.add(order_item);
				}
				activity.adapter = new OrderRemindAdapter(activity.getApplicationContext(), activity.orderList);
				activity.listView.setAdapter(activity.adapter);
				activity.listView.setOnItemClickListener(new OrderRemainItemClickListener(this));
			}
		} else {
			ToastUtil.show(activity, "没有数据", R.drawable.ic_message_happy, Toast.LENGTH_SHORT);
		}
	}
}
