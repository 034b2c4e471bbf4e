/*
 * Handles reset-password replies using actionType. A successful code request starts a one-second
 * countdown, and a successful reset saves the encoded password and closes the screen. Any other
 * reply shows the server's message.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;

import java.util.Timer;

import org.json.JSONObject;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.PasswordEncoder;
import com.rennolio.itaxer.util.ToastUtil;

class ResetPasswordResponseListener implements Response.Listener<JSONObject> {

	/**
	 * 外部类实例
	 */
	final UserCenterResetPasswordActivity activity;

	/**
	 * 构造函数
	 *
	 * @param activity
	 */
	ResetPasswordResponseListener(UserCenterResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject arg0) {
		handleResponse(arg0);
	}

	public void handleResponse(JSONObject arg0) {
		if (arg0.optInt("code", -1) == 0 && activity.actionType == 1) {
			activity.getCodeButton.setBackgroundResource(R.drawable.bg_count_recode);
			// Delay 0 shows 100 at once, and after that there is one tick per second.
			activity.countdownTimer = new Timer();
			ResetPasswordCountdownTask task = new ResetPasswordCountdownTask(this);
			activity.countdownTimer.schedule(task, 0, 1000);
		} else if (arg0.optInt("code", -1) == 0 && activity.actionType == 2) {
			String password = PasswordEncoder.encode(activity.password);
			activity.prefs.put("userPassword", password);
			activity.finish();
			activity.overridePendingTransition(R.anim.right_to_center,
					R.anim.center_to_right);
			ToastUtil.show(activity, "重置密码成功", R.drawable.message_correct, 0);
		} else {
			ToastUtil.show(activity, arg0.optString("message"),
					R.drawable.notification_warning, 0);
			// Only a failed code request frees the button again.
			if (activity.actionType == 1) {
				activity.getCodeButton.setEnabled(true);
			}
		}
		// The dialog is dismissed after every branch, including after finish.
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}
}
