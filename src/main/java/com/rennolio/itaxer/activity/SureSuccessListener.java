/*
 * Closes both progress dialogs on every reply and shows the server's message when the code is not
 * 0 or is missing.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.Timer;

import org.json.JSONObject;

/**
 * Reads the reply of the request in flight, told by selectedIndex: 1 payment, 2 SMS code.
 */
class SureSuccessListener implements Response.Listener<JSONObject> {

	final PaymentSureActivity activity;

	SureSuccessListener(PaymentSureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		DialogUtils.dismissDialog(activity.smsProgressDialog);
		if (response.optInt("code", -1) != 0) {
			ToastUtil.show(activity, response.optString("message"), R.drawable.error_toast_icon, Toast.LENGTH_SHORT);
			return;
		}
		if (activity.selectedIndex == 1) {
			activity.handler.sendEmptyMessage(1);
		} else if (activity.selectedIndex == 2) {
			// 60秒后可重新获取
			activity.countdownTimer = new Timer();
			// A new Timer is made per code request. The task runs at once and then every 1000 ms,
			// and the timer is stored on the activity so the handler's what 2 branch can cancel it
			// when the seconds reach 0.
			activity.countdownTimer.schedule(new CountdownTickTask(activity.handler, 2, 60), 0, 1000);
		}
	}

}
