/*
 * Background task that builds and sends one of two requests for the phone-binding screen, chosen
 * by the type given at construction: 1 asks for an SMS code and 2 binds the phone with the entered
 * code. Before sending, it records the type in the activity's countdownState, which the response
 * and error listeners read to tell which request a reply answers.
 */
package com.rennolio.itaxer.activity;

import java.util.HashMap;
import java.util.Map;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.PrefsHelper;

class BindRequestThread extends Thread {
	/**
	 * 外部类实例
	 */
	final UserCenterSetBoundActivity activity;

	/**
	 * Any type other than 1 or 2 sends nothing.
	 */
	int requestType = 0;

	/**
	 * 构造函数
	 *
	 * @param activity
	 */
	public BindRequestThread(UserCenterSetBoundActivity activity, int type) {
		this.activity = activity;
		this.requestType = type;
	}

	@Override
	public void run() {
		super.run();
		// countdownState is set before the request goes out, so it is already in place when a
		// listener runs.
		if (requestType == 1) {
			activity.countdownState = 1;
			Map<String, String> params = new HashMap<String, String>();
			params.put("phone_number", activity.phone);
			params.put("type", "3");
			RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.application.getDomain(), "/v2/Tax/get_verification_code"), activity.successListener(), activity.errorListener(), params));
		} else if (requestType == 2) {
			activity.countdownState = 2;
			// prefs is assigned here and reused by the success listener when it saves the bound
			// phone.
			activity.prefs = PrefsHelper.getInstance(activity.getApplicationContext());
			activity.userServerId = activity.prefs
					.getString("userServerId");
			activity.userToken = activity.prefs.getString("userToken");
			Map<String, String> params = new HashMap<String, String>();
			params.put("user_id", activity.userServerId);
			params.put("virification_code", activity.code);
			params.put("phone_number", activity.phone);
			params.put("access_token", activity.userToken);
			RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.application.getDomain(), "/v2/Tax/bind_telphone"), activity.successListener(), activity.errorListener(), params));
		}
	}
}
