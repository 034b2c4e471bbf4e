/*
 * Turns the server's reply to a registration-screen request into UI changes. The branch is chosen
 * from the reply code and the activity's actionType. A successful code request hands off to the
 * activity's handler, and a successful registration stores the session and the encoded password.
 * Any other reply shows the server's message.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.PasswordEncoder;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

/**
 * Code request (actionType 1): starts the 100 s countdown. Registration (actionType 2): the reply
 * is a login reply, so the session is stored and the finish screen opens.
 */
class RegisterResponseListener implements Response.Listener<JSONObject> {

	final UserCenterRegisterActivity activity;

	RegisterResponseListener(UserCenterRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		// A missing "code" reads as -1, so a reply without it takes the error branch.
		if (response.optInt("code", -1) == 0 && activity.actionType == 1) {
			activity.getCodeButton.setBackgroundResource(R.drawable.bg_count_recode);
			activity.handler.sendEmptyMessage(100);
		} else if (response.optInt("code", -1) == 0 && activity.actionType == 2) {
			LoginResponseListener.saveSession(activity.prefs, response, "");
			activity.prefs.put("userPassword", PasswordEncoder.encode(activity.password));
			ToastUtil.show(activity, "注册成功", R.drawable.tips_success, 0);
			activity.startActivity(new Intent(activity.getApplicationContext(), UserCenterRegisterFinishActivity.class));
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.tips_error, 0);
			// Only the code request disabled this button (in onClick), so only that case
			// re-enables it.
			if (activity.actionType == 1) {
				activity.getCodeButton.setEnabled(true);
			}
		}
	}
}
