/*
 * Handles the password-change reply: a code of 0 saves the new password and returns to the
 * settings screen, and anything else shows a failure toast.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONObject;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.PasswordEncoder;
import com.rennolio.itaxer.util.ToastUtil;

class ChangePasswordResponseListener implements Response.Listener<JSONObject> {

	/**
	 * 外部类实例
	 */
	final UserCenterSetChangePasswordActivity activity;

	/**
	 * 构造函数
	 *
	 * @param activity
	 */
	ChangePasswordResponseListener(UserCenterSetChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (response.optInt("code", -1) == 0) {
			// The password is stored under userPassword with the same encoding that was sent to
			// the server.
			String password = PasswordEncoder.encode(activity.newPasswordInput);
			activity.prefs.put("userPassword", password);
			// A fresh settings screen is started and the existing one, held in its static
			// instance, is finished, so the user lands on the newly started screen.
			Intent userCenterInnerIntent = new Intent(activity.getApplicationContext(), UserCenterSetActivity.class);
			activity.startActivity(userCenterInnerIntent);
			activity.overridePendingTransition(R.anim.right_to_center, R.anim.center_to_right);
			UserCenterSetActivity.instance.finish();
			activity.finish();
			ToastUtil.show(activity, "修改成功", R.drawable.message_correct, 0);
		} else {
			ToastUtil.show(activity, "修改失败", R.drawable.notification_warning, 0);
		}
	}
}
