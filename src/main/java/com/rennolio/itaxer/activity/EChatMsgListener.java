/*
 * Shared reply listener for text and file questions. It closes the activity's current
 * progressDialog. On code 0 it parses the reply into a message bean for showAnswer; otherwise it
 * toasts the server message or a default text.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.bean.parser.EchatMsgParser;
import com.rennolio.itaxer.util.DialogUtils;

import org.json.JSONObject;

/**
 * 智能咨询的应答：解析后显示
 */
class EChatMsgListener implements Response.Listener<JSONObject> {

	final EChatOnlineActivity activity;

	EChatMsgListener(EChatOnlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject json) {
		DialogUtils.dismissDialog(activity.progressDialog);
		if (json.optInt("code", -1) == 0) {
			try {
				// A parse failure is only printed, so the question stays without an answer.
				activity.showAnswer(new EchatMsgParser().builder(json));
			} catch (AppException e) {
				e.printStackTrace();
			}
		} else {
			DialogUtils.showToast(activity.getApplicationContext(), json.optString("message", "请稍后再试"), Toast.LENGTH_SHORT);
		}
	}
}
