/*
 * Volley success callback for the order detail actions. It dismisses the progress dialog and, on
 * code 0, hands the whole reply to the activity's handler, which applies the pending action; any
 * other code only toasts the server message.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

//网络请求成功监听器
class OrderDetailResponseListener implements Response.Listener<JSONObject> {
	final OrderRecordDetailActivity activity;

	OrderDetailResponseListener(OrderRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		// A reply without a code reads as -1 and takes the failure branch.
		if (response.optInt("code", -1) == 0) {
			Message msg = new Message();
			msg.obj = response;
			activity.handler.sendMessage(msg);
		} else {
			ToastUtil.show(activity, response.optString("message"),
					R.drawable.ic_message_fail, Toast.LENGTH_SHORT);
		}
	}
}
