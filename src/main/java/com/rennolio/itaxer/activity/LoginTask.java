package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with the account of a social platform (WeChat, Sina Weibo or QQ), whose id, name and
 * gender the activity holds by now.
 */
class LoginTask extends Thread {

	final UserCenterLoginActivity activity;

	LoginTask(UserCenterLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		// State 2 marks a social-platform sign-in, so the shared login listener can tell this
		// reply apart from the SMS modes 7 and 1.
		activity.state = 2;
		Map<String, String> params = new HashMap<String, String>();
		params.put("open_id", activity.userId);
		params.put("user_name", activity.userName);
		params.put("gender", activity.genderCode);
		// loginType is an int and is sent as its decimal text.
		params.put("login_type", String.valueOf(activity.loginType));
		params.put("device_token", activity.channelId);
		params.put("city_id", activity.cityId);
		RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/third_login"),
				activity.createLoginListener(), activity.createErrorListener(), params));
	}
}
