/*
 * Handles server replies for the binding screen, with countdownState telling which request a reply
 * answers. A successful code request starts a one-second timer whose task feeds the activity's
 * handler. A successful bind saves the phone, closes the login screen if it is open, switches the
 * main tab and finishes. Any other reply shows the server's message.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;

import java.util.Timer;

import org.json.JSONObject;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.ToastUtil;

/**
 * 网络请求成功回调类（发送短信验证码、绑定手机号）
 */
class BindResponseListener2 implements Response.Listener<JSONObject> {

	/**
	 * 外部类实例
	 */
	final UserCenterSetBoundActivity activity;

	/**
	 * 构造函数
	 *
	 * @param activity
	 */
	BindResponseListener2(UserCenterSetBoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(final JSONObject arg0) {
		handleResponse(arg0);
	}

	public void handleResponse(final JSONObject arg0) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		// A missing code reads as -1, so it counts as a failure.
		if (arg0.optInt("code", -1) == 0
				&& activity.countdownState == 1) {
			activity.getCodeView.setBackgroundResource(R.drawable.bg_count_recode);
			activity.getCodeView.setEnabled(false);
			activity.countdownTimer = new Timer();
			BindCountdownTask task = new BindCountdownTask(this);
			// Delay 0 makes the first tick, 100, appear at once, and the later ticks follow one
			// second apart.
			activity.countdownTimer.schedule(task, 0, 1000);
		} else if (arg0.optInt("code", -1) == 0
				&& activity.countdownState == 2) {
			activity.prefs.put("register_phone", activity.phone);
			activity.prefs.put("userTelephone", activity.phone);
			activity.prefs.put("loginType", "");
			if (UserCenterLoginActivity.instance != null) {
				UserCenterLoginActivity.instance.finish();
			}
			MainActivity.instance.tabHost.setCurrentTab(3);
			activity.finish();
			activity.overridePendingTransition(R.anim.right_to_center,
					R.anim.center_to_right);
			ToastUtil.show(activity, "已绑定成功", R.drawable.message_correct, 0);
		} else {
			ToastUtil.show(activity, arg0.optString("message"),
					R.drawable.notification_warning, 0);
			// The button is re-enabled only after a failed code request, so the user can ask
			// again.
			if (activity.countdownState == 1) {
				activity.getCodeView.setEnabled(true);
			}
		}
	}
}
