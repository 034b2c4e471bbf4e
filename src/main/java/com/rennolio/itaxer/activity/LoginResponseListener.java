package com.rennolio.itaxer.activity;

import android.os.Message;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.Timer;

import org.json.JSONObject;

/**
 * Reply to the login screen's requests, told apart by activity.state: 7 is the code request
 * (starts the countdown), 1 the code login and 2 a social login (both store the session and
 * report to loginHandler).
 */
class LoginResponseListener implements Response.Listener<JSONObject> {

	final UserCenterLoginActivity activity;

	LoginResponseListener(UserCenterLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		// Code and message are stored for every state, before the state branch.
		activity.resultCode = response.optString("code");
		activity.resultMessage = response.optString("message");
		// The code request only starts the countdown. It never stores a session or messages
		// loginHandler.
		if (activity.state == 7) {
			if (response.optInt("code", -1) == 0) {
				activity.getCodeButton.setEnabled(false);
				activity.getCodeButton.setBackgroundResource(R.drawable.bg_count_recode);
				activity.countdownTimer = new Timer();
				// Runs at once and then every second. LoginCountdownTask sends 100 down to 0 to
				// registerHandler.
				activity.countdownTimer.schedule(new LoginCountdownTask(activity), 0, 1000);
			} else {
				ToastUtil.show(activity, activity.resultMessage, R.drawable.tips_error, 0);
			}
			return;
		}
		Message message = new Message();
		if (response.optInt("code", -1) == 0) {
			// A code login is a phone login (empty type); a social login keeps its type.
			saveSession(activity.prefs, response, activity.state == 2 ? String.valueOf(activity.loginType) : "");
			message.what = 1;
		} else {
			// errorMessage is set before the message is sent, so LoginHandler reads this reply's
			// text.
			activity.errorMessage = activity.resultMessage;
			message.what = 0;
		}
		activity.loginHandler.sendMessage(message);
	}

	/**
	 * Stores the signed-in user the way the rest of the app reads it: token, server id, name,
	 * phone, login type (empty for a phone login), binding state, identity and the signed-in flag.
	 */
	static void saveSession(PrefsHelper prefs, JSONObject response, String loginType) {
		prefs.put("userToken", response.optString("access_token"));
		prefs.put("userServerId", response.optString("user_id"));
		prefs.put("userName", response.optString("user_name"));
		prefs.put("userTelephone", response.optString("phone_number"));
		prefs.put("loginType", loginType);
		// The user counts as bound only when is_binding is exactly 1. A missing key gives false.
		prefs.put("ifBinding", response.optInt("is_binding") == 1);
		prefs.put("identity", response.optString("identity"));
		// Written last, after all the session values are stored.
		prefs.put("if_Login", true);
	}
}
