/*
 * Handles the reply to an appointment submission. The progress dialog is closed in every case.
 * Code 0 opens OrderCommitSuccessActivity with the enter animation. Any other code, including a
 * missing code read as -1, shows the server's message in an error toast.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

//网络请求成功监听器（提交预约）
class AffirmSuccessListener implements Response.Listener<JSONObject> {
	final OrderAffirmActivity activity;

	AffirmSuccessListener(OrderAffirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		if (response.optInt("code", -1) == 0) {
			activity.startActivity(new Intent(activity.getApplicationContext(), OrderCommitSuccessActivity.class));
			activity.applyEnterAnimation();
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.error, 0);
		}
	}
}
