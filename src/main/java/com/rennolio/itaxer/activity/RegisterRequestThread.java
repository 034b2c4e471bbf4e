/*
 * Sends one registration request on its own thread, chosen by requestType: 1 asks
 * /v2/Tax/get_verification_code for a code, and 2 posts to /v2/Tax/register with the code, the
 * encoded password, the saved channelId and city_id. Any other type sends nothing but still sets
 * actionType. Both requests use the activity's success and error listeners, and actionType on the
 * activity records which request was sent.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Type 1 asks for an SMS code ("type" "1"); type 2 registers with the code and the encoded
 * password.
 */
class RegisterRequestThread extends Thread {

	final UserCenterRegisterActivity activity;
	private int requestType = 0;

	RegisterRequestThread(UserCenterRegisterActivity activity, int type) {
		this.activity = activity;
		this.requestType = type;
	}

	@Override
	public void run() {
		super.run();
		// Set before sending, so actionType already names this request when a listener runs.
		activity.actionType = requestType;
		Map<String, String> params = new HashMap<String, String>();
		// phone, code and password are read on this thread, so the activity must set them before
		// start().
		params.put("phone_number", activity.phone);
		if (requestType == 1) {
			params.put("type", "1");
			RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/get_verification_code"),
					activity.successListener(), activity.errorListener(), params));
		} else if (requestType == 2) {
			params.put("virification_code", activity.code);
			params.put("password", PasswordEncoder.encode(activity.password));
			// channelId defaults to an empty string when none is saved.
			params.put("device_token", activity.prefs.getString("channelId", ""));
			params.put("city_id", activity.prefs.getString("city_id"));
			RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/register"),
					activity.successListener(), activity.errorListener(), params));
		}
	}
}
