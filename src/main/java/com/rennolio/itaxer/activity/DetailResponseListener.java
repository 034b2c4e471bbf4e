/*
 * Closes the progress dialog on every reply, then checks code; a missing code reads as -1 and so
 * counts as a failure. Failures toast the server message with the error icon.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

/**
 * Reply to the complaint detail request: on success the whole reply goes to the page's handler.
 */
class DetailResponseListener implements Listener<JSONObject> {

	final UserCenterComplainDetailActivity activity;

	DetailResponseListener(UserCenterComplainDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		if (response.optInt("code", -1) == 0) {
			// what 1 marks a successful detail reply; obj carries the whole JSON, not parsed
			// fields.
			Message message = new Message();
			message.what = 1;
			message.obj = response;
			activity.handler.sendMessage(message);
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.error, Toast.LENGTH_SHORT);
		}
	}
}
