package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Mode 7 asks for an SMS login code (type "1"); mode 1 signs in with the phone number and that
 * code. The mode is kept in activity.state so the reply is read the right way.
 */
class LoginRunnable implements Runnable {

	final UserCenterLoginActivity activity;
	private int mode = 0;

	LoginRunnable(UserCenterLoginActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void run() {
		// The state is set before the request is queued, so the shared login listener already
		// knows which kind of reply it will read.
		activity.state = mode;
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone_number", activity.phoneNumber);
		// Any mode other than 7 or 1 sends nothing, though the state above is still set.
		if (mode == 7) {
			params.put("type", "1");
			RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/get_verification_code"),
					activity.createLoginListener(), activity.createErrorListener(), params));
		} else if (mode == 1) {
			params.put("virification_code", activity.verifyCode);
			params.put("device_token", activity.channelId);
			params.put("city_id", activity.cityId);
			RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/code_login"),
					activity.createLoginListener(), activity.createErrorListener(), params));
		}
	}
}
