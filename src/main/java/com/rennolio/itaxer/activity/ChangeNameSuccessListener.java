/*
 * Handles the server reply to a nickname change. The progress dialog closes first. Code 0 counts
 * as success, and any other code, including a missing one read as -1, shows the server's message.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

/**
 * On success the new nickname is stored as "userName", which the user centre header shows.
 */
class ChangeNameSuccessListener implements Listener<JSONObject> {

	final UserCenterChangeNameActivity activity;

	ChangeNameSuccessListener(UserCenterChangeNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		if (response.optInt("code", -1) == 0) {
			// The stored name is read from the input field when the reply arrives, not from the
			// request.
			activity.preferences.put("userName", activity.nameInput.getText().toString());
			ToastUtil.show(activity, "修改成功", R.drawable.message_correct, 0);
			activity.finish();
			// overridePendingTransition comes right after finish so that the left/right animations
			// apply to this close.
			activity.overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.ic_action_warning, 0);
		}
	}
}
