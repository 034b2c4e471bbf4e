/*
 * Volley success callback for the form download screen: after closing the progress dialog it
 * toasts the server's message.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

//网络请求成功监听
class OrderRemainFormDownLoadResponseListener implements Response.Listener<JSONObject> {
	final OrderRemainFormDownLoadActivity activity;

	OrderRemainFormDownLoadResponseListener(OrderRemainFormDownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		// Both branches toast the reply's message with the same icon, so success and failure
		// differ only in the server's text.
		if (response.optInt("code", -1) == 0) {
			ToastUtil.show(activity, response.optString("message"), R.drawable.ic_message_happy, Toast.LENGTH_SHORT);
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.ic_message_happy, Toast.LENGTH_SHORT);
		}
	}
}
