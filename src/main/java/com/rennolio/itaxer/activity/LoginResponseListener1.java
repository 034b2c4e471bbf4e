package com.rennolio.itaxer.activity;

import android.os.Message;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Reply to a password login (state 1, which also keeps the encoded password) or a social login
 * (state 2); the result goes to loginHandler.
 */
class LoginResponseListener1 implements Response.Listener<JSONObject> {

	final UserCenterLoginActivity1 activity;

	LoginResponseListener1(UserCenterLoginActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		activity.resultCode = response.optString("code");
		Message message = new Message();
		if (response.optInt("code", -1) == 0) {
			// Uses the same session keys as the code login, so both screens leave identical stored
			// values.
			LoginResponseListener.saveSession(activity.prefs, response,
					activity.state == 2 ? String.valueOf(activity.loginType2) : "");
			// Only a password login stores the password hash. A social login leaves any stored one
			// in place.
			if (activity.state == 1) {
				activity.prefs.put("userPassword", activity.passwordHash);
			}
			message.what = 1;
		} else {
			activity.errorMessage = response.optString("message");
			message.what = 0;
		}
		activity.loginHandler.sendMessage(message);
	}
}
