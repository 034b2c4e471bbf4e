/*
 * Sends the password-change request off the UI thread, with the results going to the activity's
 * success and error listeners. The old and new passwords are both passed through PasswordEncoder.
 * The user id and access token are read from the activity, so those fields must be set before the
 * thread starts.
 */
package com.rennolio.itaxer.activity;

import java.util.HashMap;
import java.util.Map;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.PasswordEncoder;

class ChangePasswordRequestThread extends Thread {

	/**
	 * 外部类实例
	 */
	final UserCenterSetChangePasswordActivity activity;

	/**
	 * 构造函数
	 *
	 * @param activity
	 */
	ChangePasswordRequestThread(UserCenterSetChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", activity.userServerId);
		params.put("old_password", PasswordEncoder.encode(activity.oldPasswordInput));
		params.put("new_password", PasswordEncoder.encode(activity.newPasswordInput));
		params.put("access_token", activity.userToken);
		RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.application.getDomain(), "/v2/Tax/update_password"), activity.successListener(), activity.errorListener(), params));
	}
}
