/*
 * Builds the login request from fields already set on the activity and sends it to /v2/Tax/login
 * on the application's domain, with the activity's own success and error listeners; any mode other
 * than 1 does nothing.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Mode 1 signs in with the phone number and the encoded password.
 */
class PasswordLoginRunnable implements Runnable {

	final UserCenterLoginActivity1 activity;
	private int mode = 0;

	PasswordLoginRunnable(UserCenterLoginActivity1 activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void run() {
		if (mode == 1) {
			// state is set to 1 before the request goes out, so it already holds when either
			// listener runs.
			activity.state = 1;
			Map<String, String> params = new HashMap<String, String>();
			// The activity's phoneNumber, passwordHash, channelId and cityId are read only here,
			// once, so they must be filled before run() is called.
			params.put("phone_number", activity.phoneNumber);
			params.put("password", activity.passwordHash);
			params.put("device_token", activity.channelId);
			params.put("city_id", activity.cityId);
			RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/login"),
					activity.createLoginListener(), activity.createErrorListener(), params));
		}
	}
}
