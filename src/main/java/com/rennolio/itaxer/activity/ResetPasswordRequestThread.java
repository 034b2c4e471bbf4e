/*
 * Builds and sends one reset-password request in the background, chosen by the constructor's type:
 * 1 asks for an SMS code for the phone, and 2 submits the phone, code and new password. It first
 * stores the type in actionType, which the response listener reads to tell which reply it has.
 */
package com.rennolio.itaxer.activity;

import java.util.HashMap;
import java.util.Map;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.PasswordEncoder;

class ResetPasswordRequestThread extends Thread {

	/**
	 * 外部类实例
	 */
	final UserCenterResetPasswordActivity activity;

	private int requestType = 0;

	/**
	 * 构造函数
	 *
	 * @param activity
	 */
	public ResetPasswordRequestThread(UserCenterResetPasswordActivity activity, int type) {
		this.activity = activity;
		this.requestType = type;
	}

	@Override
	public void run() {
		super.run();
		if (requestType == 1) {
			activity.actionType = 1;
			Map<String, String> params = new HashMap<String, String>();
			params.put("phone_number", activity.phone);
			// "2" is the type value sent for this code request, while the binding screen sends
			// "3".
			params.put("type", "2");
			RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.appConfig.getDomain(), "/v2/Tax/get_verification_code"), activity.successListener(), activity.errorListener(), params));
		} else if (requestType == 2) {
			activity.actionType = 2;
			Map<String, String> params = new HashMap<String, String>();
			params.put("phone_number", activity.phone);
			params.put("virification_code", activity.code);
			// The password is encoded before sending, the same way the success path encodes it for
			// storage.
			params.put("password", PasswordEncoder.encode(activity.password));
			params.put("access_token",activity.accessToken);
			RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.appConfig.getDomain(), "/v2/Tax/forget_password"), activity.successListener(), activity.errorListener(), params));
		}
	}
}
